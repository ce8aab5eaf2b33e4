/*
 * Collects static helpers for the following jobs: padding business unit and company codes, and
 * converting between JDE Julian dates (years since 1900 times 1000, plus the day of year) and
 * yyyy/MM/dd or U-prefixed yyyyMMdd strings. It also masks password attribute values in XML text,
 * parses numbers with fallbacks, and supplies Jackson mappers. parseJdeDate and parseXmlDate are
 * inverses for years 1900 to 2999. The four mappers are built once when the class loads and are
 * shared by every caller.
 */
package com.welsara.cantara.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataUtility {

	private static final Logger LOG = LoggerFactory.getLogger(DataUtility.class);

	/**
	 * Only null and the zero-length string count as empty; a string of blanks such as " " does
	 * not.
	 */
	public static boolean isNullOrEmpty(String text) {
		return (text == null || text.length() == 0);
	}

	/**
	 * For numbers, zero and negative values also count as empty, so 0L and -5L give true just as
	 * null does.
	 */
	public static boolean isNullOrEmpty(Long number) {
		return (number == null || number <= 0);
	}
	
    /**
     * Two nulls count as equal; a null against any non-null string is unequal.
     */
    public static boolean stringEquals(String first, String second) {
        return (first == null ? second == null : first.equals(second));
    }
    
    public static boolean stringEqualsIgnoreCase(String first, String second) {
        return (first == null ? second == null : first.equalsIgnoreCase(second));
    }
	
	/**
	 * Left-pads with spaces to 12 characters, so "M30" becomes nine spaces then "M30". Text of 12
	 * or more characters is returned unchanged. Null throws NullPointerException from the
	 * StringBuilder constructor.
	 */
	public static String formatBusinessUnit(String text) {
		StringBuilder businessUnit = new StringBuilder(text);
		while (businessUnit.length() < 12)
			businessUnit.insert(0, " ");
		return businessUnit.toString();
	}
	
	/**
	 * Left-pads with zeros to 5 characters, so "70" becomes "00070"; longer text is left as is.
	 */
	public static String formatCompany(String text) {
		StringBuilder company = new StringBuilder(text);
		while (company.length() < 5)
			company.insert(0, "0");
		return company.toString();
	}

    /**
     * Retrieves the YYYY/MM/dd date format of the JDE Julian date. This method will fail to correctly interpret years past 2999.
     */
    public static String parseJdeDate(int julianDate) {
        // Passes the decimal digits through the string overload, so 123045 is read as "123045".
        return parseJdeDate(Integer.toString(julianDate));
    }

    public static String parseJdeDate(String julianDate) {

        // Input shorter than 5 or longer than 6 characters, including "" and any 7-digit value,
        // yields the fallback 1900/01/01 instead of an exception.
        if(julianDate.length() < 5 || julianDate.length() > 6) {
            return "1900/01/01";
        }

        int days;
        int years;
        LocalDate date;
        try {
            // the last three digits are the day of year, the rest the years since 1900
            days = Integer.parseInt(julianDate.substring(julianDate.length() - 3));
            // For "123045" the day is 45 and the year is 123 + 1900 = 2023, giving 2023/02/14; a
            // 5-digit value such as "99001" gives 1999/01/01.
            years = Integer.parseInt(julianDate.substring(0, julianDate.length() - 3)) + 1900;
            // A day of 000, or one beyond the year's length such as 366 in 2023, makes ofYearDay
            // throw DateTimeException. The NumberFormatException handler below does not catch
            // that, so it reaches the caller.
            date = LocalDate.ofYearDay(years, days);
            return formatXMLDate(date);
        } catch(NumberFormatException nfe) {
            return "1900/01/01";
        }

    }

    public static String formatXMLDate(LocalDate date) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        return df.format(date);
    }
    
    /**
     * Produces the compact form with a leading U, such as U20230214, which getDateFromXML
     * recognises by that prefix.
     */
    public static String formatUXMLDate(LocalDate date) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyyMMdd");
        return "U".concat(df.format(date));
    }

    
    /**
     * Retrieves the JDE Julian date format from the YYYY/MM/dd date. This method will fail to handle years past 2999.
     */
    public static int parseXmlDate(String xmlDate) {

        LocalDate d = getDateFromXML(xmlDate);

        if(d != null) {
            // Reverses parseJdeDate: 2023/02/14 gives (2023 - 1900) * 1000 = 123000, plus day 45,
            // which is 123045.
            int julian = (d.getYear() - 1900) * 1000;
            julian += d.getDayOfYear();
            return julian;
        }

        return 0;
    }


    public static LocalDate getDateFromXML(String xmlDate) {

        String datePattern = "yyyy/MM/dd";

        // A leading U selects the compact pattern and is dropped, so "U20230214" is parsed as
        // "20230214". Text matching neither pattern throws DateTimeParseException to the caller.
        if(xmlDate.startsWith("U")) {
            datePattern = "yyyyMMdd";
            xmlDate = xmlDate.substring(1);
        }

        DateTimeFormatter df = DateTimeFormatter.ofPattern(datePattern);
        return LocalDate.parse(xmlDate, df);
    }

    /**
     * Returns null both for a null date and when no DatatypeFactory can be created; the second
     * case is also logged as an error.
     */
    public static XMLGregorianCalendar getXMLGregorianCalendar(ZonedDateTime date) {
        if (date != null) {
            try {
                return DatatypeFactory.newInstance().newXMLGregorianCalendar(GregorianCalendar.from(date));
            } catch (DatatypeConfigurationException ex) {
                LOG.error("Unable to parse ZonedDateTime to XMLGregorianCalendar", ex);
            }
        }

        return null;
    }
    
    /**
     * Replaces only the first pwd= attribute value with pwd="***"; text without pwd=, or without a
     * closing quote after it, is returned unchanged.
     */
    public static String maskJdeXmlPassword(String jdeXml) {
        int startIndex = jdeXml.indexOf("pwd=");
        int endIndex = 0;
        String removeStr = null;
        
        if (startIndex >= 0) {
            // Starting at startIndex + 5 skips the four characters of pwd= and the opening quote.
            // So for pwd="abc" starting at 10, the closing quote is found at 18. A single quote is
            // searched for only when no double quote follows.
            endIndex = jdeXml.indexOf("\"", startIndex + 5);
            if (endIndex < 0) {
            	endIndex = jdeXml.indexOf("'", startIndex + 5);
            }
            
            if (endIndex > 0) {
                removeStr = jdeXml.substring(startIndex, endIndex + 1);
                // Pattern.quote makes the removed text match literally, so characters such as $ or
                // . in the password are not read as regex syntax.
                return jdeXml.replaceFirst(Pattern.quote(removeStr), "pwd=\"***\"");
            } else {
                return jdeXml;
            }
            
        } else {
            return jdeXml;
        }
        
    }
    
    /**
     * Masks the first password=, mediaPassword= and outputReportPassword= values, in that order,
     * using the same quote search as maskJdeXmlPassword. An absent attribute, or one with no
     * closing quote, is left as it was.
     */
    public static String maskAgentXmlPassword(String agentXml) {
        String tempXml = agentXml;
        // The search is case-sensitive, so the lowercase password= does not match inside
        // mediaPassword= or outputReportPassword=, whose P is capital.
        int startIndex = tempXml.indexOf("password=");
        int endIndex = 0;
        String removeStr = null;
        
        if (startIndex >= 0) {
            // search for the closing quote after the attribute name and its opening quote
            endIndex = tempXml.indexOf("\"", startIndex + "password=".length() + 1);
            if (endIndex < 0) {
                endIndex = tempXml.indexOf("'", startIndex + "password=".length() + 1);
            }
            if (endIndex > 0) {
            	removeStr = tempXml.substring(startIndex, endIndex + 1);
            	tempXml = tempXml.replaceFirst(Pattern.quote(removeStr), "password=\"***\"");
            }
        } 
        
        // Later searches run on tempXml after the earlier masking, so their indices refer to the
        // already changed text.
        int mediaStartIndex = tempXml.indexOf("mediaPassword=");
        
        if (mediaStartIndex >= 0) {
            endIndex = tempXml.indexOf("\"", mediaStartIndex + "mediaPassword=".length() + 1);
            if (endIndex < 0) {
                endIndex = tempXml.indexOf("'", mediaStartIndex + "mediaPassword=".length() + 1);
            }
            if (endIndex > 0) {
	            removeStr = tempXml.substring(mediaStartIndex, endIndex + 1);
	            tempXml = tempXml.replaceFirst(Pattern.quote(removeStr), "mediaPassword=\"***\"");
            }
        }

        int outputReportstartIndex = tempXml.indexOf("outputReportPassword=");

        if (outputReportstartIndex >= 0) {
            endIndex = tempXml.indexOf("\"", outputReportstartIndex + "outputReportPassword=".length() + 1);
            if (endIndex < 0) {
                endIndex = tempXml.indexOf("'", outputReportstartIndex + "outputReportPassword=".length() + 1);
            }
            if (endIndex > 0) {
                removeStr = tempXml.substring(outputReportstartIndex, endIndex + 1);
                tempXml = tempXml.replaceFirst(Pattern.quote(removeStr), "outputReportPassword=\"***\"");
            }
        }
        return tempXml;
    }
    
	/**
	 * Safely parse a string for a the given integer.
	 * 
	 * @param integer - String that could contain an integer
	 * @param defaultInt - Default value that will be returned if string cannot be parsed
	 * @return integer from string or default value if an exception occurs
	 */
	public static int parseInt(String integer, int defaultInt) {
	    // Null or empty input returns the default without attempting a parse or logging.
	    if (isNullOrEmpty(integer)) {
	        return defaultInt;
	    }
	    
	    try {
	        // Integer.parseInt rejects surrounding blanks and values beyond the int range, so "
	        // 12" and "3000000000" both return the default.
	        return Integer.parseInt(integer);
	    } catch (NumberFormatException nfe) {
	        LOG.debug("Failed to parse {} to integer", integer, nfe);
	        return defaultInt;
	    }
	}
	
	public static double parseDouble(String dbl, double defaultDouble) {
	    if (isNullOrEmpty(dbl)) {
            return defaultDouble;
        }
        
        try {
            // Unlike the integer case, Double.parseDouble tolerates leading and trailing blanks
            // and accepts forms such as "1e3" and "NaN".
            return Double.parseDouble(dbl);
        } catch (NumberFormatException nfe) {
            LOG.debug("Failed to parse {} to double", dbl, nfe);
            return defaultDouble;
        }
	}
	
	public static BigDecimal parseBigDecimal(String decimal, BigDecimal defaultBigDecimal) {
	    if (isNullOrEmpty(decimal)) {
            return defaultBigDecimal;
        }
	    
	    try {
	        // BigDecimal keeps the exact digits and scale, so "1.50" stays 1.50; a null default is
	        // returned as is when parsing fails.
	        return new BigDecimal(decimal);
	    } catch (NumberFormatException nfe) {
            LOG.debug("Failed to parse {} to BigDecimal", decimal, nfe);
            return defaultBigDecimal;
	    }
	}

    /**
     * Built once at class initialisation and shared by every caller; changing the configuration of
     * a returned mapper changes it for every other user.
     */
    private static final XmlMapper compactXmlObjectMapper = buildXmlObjectMapper(false);
    private static final XmlMapper prettyXmlObjectMapper = buildXmlObjectMapper(true);

    public static XmlMapper getXmlObjectMapper(boolean pretty) {
        return pretty ? prettyXmlObjectMapper : compactXmlObjectMapper;
    }

    public static XmlMapper buildXmlObjectMapper(boolean pretty) {

        LOG.debug("Creating XML ObjectMapper with pretty output set to {}", pretty);
        
        JacksonXmlModule xmlModule = new JacksonXmlModule();
        // Without the default wrapper, a list is written as repeated elements directly under its
        // parent, not inside an extra element named after the property.
        xmlModule.setDefaultUseWrapper(false);

        XmlMapper objectMapper = new XmlMapper(xmlModule);
        objectMapper.registerModule(new JavaTimeModule());

        AnnotationIntrospector jacksonIntrospector = new JacksonAnnotationIntrospector();
        AnnotationIntrospector jaxbIntrospector = new JaxbAnnotationIntrospector(TypeFactory.defaultInstance());
        // JAXB annotations are consulted first, and Jackson annotations fill in whatever JAXB
        // leaves undefined.
        AnnotationIntrospector pair = AnnotationIntrospector.pair(jaxbIntrospector, jacksonIntrospector);

        objectMapper.setAnnotationIntrospector(pair);
        objectMapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, false);
        // Reading matches property names in any letter case and skips unknown properties; writing
        // leaves out null fields and sorts map entries by key.
        objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.configure(SerializationFeature.INDENT_OUTPUT, pretty);
        objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        objectMapper.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);

        // An explicit null in the input is read as the property type's empty value, such as an
        // empty collection, instead of null.
        objectMapper.setDefaultSetterInfo(JsonSetter.Value.empty().withValueNulls(Nulls.AS_EMPTY));

        return objectMapper;
    }

    private static final ObjectMapper compactJsonObjectMapper = buildJsonObjectMapper(false);
    private static final ObjectMapper prettyJsonObjectMapper = buildJsonObjectMapper(true);

    public static ObjectMapper getJsonObjectMapper(boolean pretty) {
        return pretty ? prettyJsonObjectMapper : compactJsonObjectMapper;
    }

    /**
     * Mirrors the settings of buildXmlObjectMapper except for the XML module, so the JSON and XML
     * mappers treat names, nulls and unknown properties alike.
     */
    public static ObjectMapper buildJsonObjectMapper(boolean pretty) {

        LOG.debug("Creating JSON ObjectMapper with pretty output set to {}", pretty);
        
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new JavaTimeModule());

        AnnotationIntrospector jacksonIntrospector = new JacksonAnnotationIntrospector();
        AnnotationIntrospector jaxbIntrospector = new JaxbAnnotationIntrospector(TypeFactory.defaultInstance());
        AnnotationIntrospector pair = AnnotationIntrospector.pair(jaxbIntrospector, jacksonIntrospector);

        objectMapper.setAnnotationIntrospector(pair);
        objectMapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, false);
        objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.configure(SerializationFeature.INDENT_OUTPUT, pretty);
        objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        objectMapper.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);

        objectMapper.setDefaultSetterInfo(JsonSetter.Value.empty().withValueNulls(Nulls.AS_EMPTY));

        return objectMapper;
    }
    
    /**
     * Both bounds are at midnight UTC, so the maximum is the start of 2999-12-31 and any later
     * time on that day lies beyond it.
     */
    public static OffsetDateTime getMinimumDate() {
        return OffsetDateTime.of(LocalDateTime.of(1970, 01, 01, 00, 00), ZoneOffset.UTC);
    }
    
    public static OffsetDateTime getMaximumDate() {
        return OffsetDateTime.of(LocalDateTime.of(2999, 12, 31, 00, 00), ZoneOffset.UTC);
    }

    /** Puts a value read from XML or JSON; a repeated element keeps every value, gathered into a list under its name. */
    @SuppressWarnings("unchecked")
    public static void putRepeatable(Map<String, Object> properties, String name, Object value) {
        // The first value for a name is stored bare. A second value turns the entry into a list of
        // both, and each further value is appended, so a, b, c under "x" end as [a, b, c].
        if (!properties.containsKey(name)) {
            properties.put(name, value);
            return;
        }
        Object before = properties.get(name);
        // The singleton list is copied into an ArrayList because Collections.singletonList cannot
        // grow. A first value that is itself a List is taken as the gathered list, and later
        // values are added to it.
        List<Object> values = before instanceof List ? (List<Object>) before : new ArrayList<>(Collections.singletonList(before));
        values.add(value);
        properties.put(name, values);
    }
    
}
