package com.brivoza.base.util;

public class Base64Decoder {

  /** maps code characters to their values 0..63, -1 for non-code characters */
  static byte[] codes = new byte[256];

  static {
    for (int i = 0; i < 256; i++) codes[i] = -1;
    for (int i = 'A'; i <= 'Z'; i++) codes[i] = (byte)(i - 'A');
    for (int i = 'a'; i <= 'z'; i++) codes[i] = (byte)(26 + i - 'a');
    for (int i = '0'; i <= '9'; i++) codes[i] = (byte)(52 + i - '0');
    codes['+'] = 62;
    codes['/'] = 63;
  }

  public static byte[] decode(char[] arr) throws Exception {
    int len = ((arr.length + 3) / 4) * 3;
    if (arr.length > 0 && arr[arr.length - 1] == '=') --len;
    if (arr.length > 1 && arr[arr.length - 2] == '=') --len;
    byte[] out = new byte[len];

    int shift = 0; // # of excess bits stored in accum
    int accum = 0; // excess bits
    int index = 0;

    // we now go through the entire array (NOT using the 'len' value)
    for (int ix = 0; ix < arr.length; ix++) {
      int value = codes[arr[ix] & 0xFF]; // ignore high byte of char

      if (value >= 0) { // skip over non-code
        accum <<= 6; // bits shift up by 6 each time thru
        shift += 6; // loop, with new bits being put in
        accum |= value; // at the bottom.
        if (shift >= 8) { // whenever there are 8 or more shifted in,
          shift -= 8; // write them out (from the top, leaving any
          out[index++] = (byte)((accum >> shift) & 0xff); // excess at the bottom
        }
      }
    }

    // if our index is not equal to the length of our output array and
    // if our string is not a null string then we have improperly
    // calculated the length of our output array.
    if (index != out.length) {
      String str = new String(out, index, out.length - index);
      if (str != null) {
        // if the length of our output array and the length of the
        // trimmed output string is not equal, then an exception.
        if (str.trim().length() != 0)
          throw new Exception(
            "Base64Decoder: miscalculated data length!\n" + new String(arr));
      }
    }

    return java.util.Arrays.copyOf(out, index);
  }


  public static String decode(String inStr) throws Exception {
    return new String(decode(inStr.toCharArray()), "iso-8859-1");
  }

}
