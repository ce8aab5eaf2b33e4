/*
 * Stand-in (stubs/): a plain JD Edwards enterprise server for the JDE XML interface, which can't be had here.
 * It listens on 127.0.0.1 for the plain-TCP XMLRequest of stubs (one XML document per connection, answer, close),
 * parses each jdeRequest with the JDK's DOM and answers from the data it was started with (see jde-data.xml):
 *  - logins: user, password and environments; sessions "kernel.n" that expire after the request's sessionidle seconds;
 *  - type="callmethod": a business function looks up a row of a table by its input parameters and returns the output
 *    parameters from that row; callMethodTemplate returns the function's parameters as a jdeRequest;
 *  - type="list": GetTemplate (table columns), CreateList (data selection and sequencing, gives a handle and size),
 *    GetGroup (rows FROM..TO of a handle, 1-based), DeleteList;
 *  - type="ube": CREATE_XML gives the LAUNCH_JOB template of a report version, LAUNCH_JOB gives the next job number.
 * Return codes it gives: 0 success; 1 request not readable; 2 business-function or list error (handed back with the
 * response); 3 unknown business function; 5 login failed (user, password or environment); 7 session expired or unknown;
 * 11 session of another kernel (an earlier run of the server). UBE errors come back as jdeResponse documents.
 *
 * Start: java -cp stubs/target/classes stubs.jde.JdeServerStandIn [port] [data.xml]
 */
package stubs.jde;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class JdeServerStandIn implements Closeable {

  private static final String LOGIN_FAILED = "Invalid XML User Please check your Login & Password";

  private final Element data;
  private final String kernel = String.valueOf(ThreadLocalRandom.current().nextInt(10000, 99999));
  private final AtomicInteger sessionCounter = new AtomicInteger();
  private final AtomicInteger handleCounter = new AtomicInteger();
  private final AtomicLong nextJob;
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final Map<String, List<Map<String, String>>> lists = new ConcurrentHashMap<>();
  private final Map<String, String> listTables = new ConcurrentHashMap<>();
  private final ServerSocket server;
  private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "jde-stand-in");
    t.setDaemon(true);
    return t;
  });

  private static final class Session {
    final String user;
    final long idleMillis;
    volatile long lastUsed = System.currentTimeMillis();

    Session(String user, long idleMillis) {
      this.user = user;
      this.idleMillis = idleMillis;
    }
  }

  /** Starts on 127.0.0.1:port (0 = a free port) with the data document read from the stream. */
  public JdeServerStandIn(int port, InputStream dataXml) throws IOException {
    this.data = parse(new String(dataXml.readAllBytes(), StandardCharsets.UTF_8)).getDocumentElement();
    Element jobs = child(data, "jobs");
    this.nextJob = new AtomicLong(jobs == null ? 1 : Long.parseLong(jobs.getAttribute("first")));
    this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    workers.execute(this::acceptLoop);
  }

  /** Starts with the data shipped beside this class (stubs/jde/jde-data.xml). */
  public JdeServerStandIn(int port) throws IOException {
    this(port, JdeServerStandIn.class.getResourceAsStream("jde-data.xml"));
  }

  public int getPort() {
    return server.getLocalPort();
  }

  @Override
  public void close() throws IOException {
    server.close();
    workers.shutdownNow();
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 6017;
    JdeServerStandIn standIn = args.length > 1
            ? new JdeServerStandIn(port, new FileInputStream(args[1])) : new JdeServerStandIn(port);
    System.out.println("JDE enterprise-server stand-in listening on 127.0.0.1:" + standIn.getPort());
    Thread.currentThread().join();
  }

  private void acceptLoop() {
    while (!server.isClosed()) {
      try {
        Socket socket = server.accept();
        workers.execute(() -> serve(socket));
      } catch (IOException closed) {
        return;
      }
    }
  }

  private void serve(Socket socket) {
    try (Socket s = socket) {
      InputStream in = s.getInputStream();
      ByteArrayOutputStream request = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        request.write(buffer, 0, n);
      }
      OutputStream out = s.getOutputStream();
      out.write(answer(request.toString(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
      out.flush();
    } catch (IOException ignored) {
      // the client went away; nothing to answer
    }
  }

  /** Computes the answer to one jdeRequest document. */
  String answer(String requestXml) {
    Element request;
    try {
      request = parse(requestXml).getDocumentElement();
    } catch (IOException e) {
      return write(errorResponse(null, 1, "XML parse error: " + e.getMessage()));
    }
    String type = request.getAttribute("type");
    if (!"jdeRequest".equals(request.getTagName())) {
      return write(errorResponse(null, 1, "Root element must be jdeRequest"));
    }
    if ("ube".equalsIgnoreCase(type)) {
      return write(ube(request));
    }
    if (!"callmethod".equalsIgnoreCase(type) && !"list".equalsIgnoreCase(type)) {
      return write(errorResponse(null, 1, "Unknown request type " + type));
    }

    Document response = newDocument();
    Element root = response.createElement("jdeResponse");
    response.appendChild(root);
    for (String attribute : new String[] {"type", "user", "role", "environment"}) {
      root.setAttribute(attribute, request.getAttribute(attribute));
    }

    String session = request.getAttribute("session").trim();
    if (session.isEmpty()) {
      if (!login(request)) {
        returnCode(root, 5, LOGIN_FAILED);
        return write(response);
      }
      session = kernel + "." + sessionCounter.incrementAndGet();
      String idle = request.getAttribute("sessionidle").trim();
      long idleSeconds = idle.isEmpty() || "0".equals(idle) ? 1800 : Long.parseLong(idle);
      sessions.put(session, new Session(request.getAttribute("user"), idleSeconds * 1000));
    } else if (!session.startsWith(kernel + ".")) {
      returnCode(root, 11, "Kernel of session " + session + " is not running");
      return write(response);
    } else {
      Session known = sessions.get(session);
      long now = System.currentTimeMillis();
      if (known == null || now - known.lastUsed > known.idleMillis
              || !known.user.equalsIgnoreCase(request.getAttribute("user"))) {
        sessions.remove(session);
        returnCode(root, 7, "Session " + session + " expired");
        return write(response);
      }
      known.lastUsed = now;
    }
    root.setAttribute("session", session);

    if ("list".equalsIgnoreCase(type)) {
      list(request, root);
      return write(response);
    }
    Element template = child(request, "callMethodTemplate");
    if (template != null) {
      return write(callMethodTemplate(request, template, session, root));
    }
    List<Element> calls = children(request, "callMethod");
    if (calls.isEmpty()) {
      returnCode(root, 1, "No callMethod in request");
    }
    for (Element call : calls) {
      if (!callMethod(call, root)) {
        break;
      }
    }
    return write(response);
  }

  private boolean login(Element request) {
    for (Element user : children(data, "user")) {
      if (user.getAttribute("name").equalsIgnoreCase(request.getAttribute("user"))
              && user.getAttribute("password").equals(request.getAttribute("pwd"))) {
        for (String env : user.getAttribute("environments").trim().split("\\s+")) {
          if (env.equalsIgnoreCase(request.getAttribute("environment"))) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /* ---- callmethod ---- */

  private boolean callMethod(Element call, Element root) {
    String name = call.getAttribute("name");
    Element function = named(data, "businessFunction", "name", name);
    if (function == null) {
      returnCode(root, 3, "Business function " + name + " not found");
      return false;
    }
    Map<String, String> given = new LinkedHashMap<>();
    Element params = child(call, "params");
    if (params != null) {
      for (Element param : children(params, "param")) {
        given.put(param.getAttribute("name"), param.getTextContent());
      }
    }

    // Find the row whose key columns equal the input parameters
    Element table = named(data, "table", "name", function.getAttribute("table"));
    int code = 0;
    String message = null;
    Element found = null;
    for (Element param : children(function, "param")) {
      String value = given.getOrDefault(param.getAttribute("name"), "").trim();
      if (!"OUT".equals(param.getAttribute("direction")) && value.isEmpty()) {
        code = 2;
        message = "Required parameter " + param.getAttribute("name") + " is blank";
      }
    }
    if (code == 0) {
      for (Element row : children(table, "row")) {
        boolean matches = true;
        for (Element param : children(function, "param")) {
          if (!"OUT".equals(param.getAttribute("direction"))) {
            String value = given.get(param.getAttribute("name")).trim();
            matches &= compare(row.getAttribute(param.getAttribute("column")), value) == 0;
          }
        }
        if (matches) {
          found = row;
          break;
        }
      }
      if (found == null) {
        code = 2;
        message = "Record not found in " + function.getAttribute("table");
      }
    }

    Document doc = root.getOwnerDocument();
    Element answer = add(root, "callMethod", "name", name, "app", call.getAttribute("app"));
    Element answerParams = add(answer, "params");
    for (Element param : children(function, "param")) {
      String paramName = param.getAttribute("name");
      String value = given.getOrDefault(paramName, "");
      if (found != null && !"IN".equals(param.getAttribute("direction"))) {
        value = found.getAttribute(param.getAttribute("column"));
      }
      add(answerParams, "param", "name", paramName).appendChild(doc.createTextNode(value));
    }
    returnCode(answer, code, message);
    return true;
  }

  private Document callMethodTemplate(Element request, Element template, String session, Element root) {
    String name = template.getAttribute("name");
    Element function = named(data, "businessFunction", "name", name);
    if (function == null) {
      returnCode(root, 3, "Business function " + name + " not found");
      return root.getOwnerDocument();
    }
    Document doc = newDocument();
    Element answer = doc.createElement("jdeRequest");
    doc.appendChild(answer);
    for (String attribute : new String[] {"type", "user", "role", "environment"}) {
      answer.setAttribute(attribute, request.getAttribute(attribute));
    }
    answer.setAttribute("session", session);
    Element call = add(answer, "callMethod", "name", name, "app", template.getAttribute("app"));
    Element params = add(call, "params");
    for (Element param : children(function, "param")) {
      add(params, "param", "name", param.getAttribute("name"));
    }
    return doc;
  }

  /* ---- list ---- */

  private void list(Element request, Element root) {
    Element action = child(request, "ACTION");
    String type = action == null ? "" : action.getAttribute("TYPE");
    Element answer = add(root, "ACTION", "TYPE", type);
    String error;
    switch (type) {
      case "GetTemplate":
      case "CreateList":
        error = listOfTable(action, answer, "GetTemplate".equals(type));
        break;
      case "GetGroup":
      case "DeleteList":
        error = listOfHandle(action, answer, "DeleteList".equals(type));
        break;
      default:
        error = "Unknown list action " + type;
    }
    if (error != null) {
      add(answer, "ERROR").appendChild(root.getOwnerDocument().createTextNode(error));
      returnCode(root, 2, error);
    } else {
      returnCode(root, 0, null);
    }
  }

  private String listOfTable(Element action, Element answer, boolean template) {
    String tableName = value(action, "TABLE_NAME");
    Element table = named(data, "table", "name", tableName);
    String tableType = value(action, "TABLE_TYPE");
    if (table == null || (!tableType.isEmpty() && !tableType.equals(table.getAttribute("type")))) {
      return "Table " + tableName + " of type " + tableType + " not found";
    }
    add(answer, "TABLE_NAME", "VALUE", tableName);
    if (template) {
      String templateType = value(action, "TEMPLATE_TYPE");
      add(answer, "TEMPLATE_TYPE", "VALUE", templateType.isEmpty() ? "OUTPUT" : templateType);
      for (Element column : children(table, "column")) {
        add(answer, "COLUMN", "ALIAS", column.getAttribute("alias"), "TABLE", tableName,
                "TYPE", column.getAttribute("type"), "SIZE", column.getAttribute("size"),
                "DESCRIPTION", column.getAttribute("description"));
      }
      return null;
    }

    List<Map<String, String>> rows = new ArrayList<>();
    for (Element row : children(table, "row")) {
      Map<String, String> values = new LinkedHashMap<>();
      for (Element column : children(table, "column")) {
        values.put(column.getAttribute("alias"), row.getAttribute(column.getAttribute("alias")));
      }
      rows.add(values);
    }
    Element options = child(action, "RUNTIME_OPTIONS");
    Element selection = options == null ? null : child(options, "DATA_SELECTION");
    if (selection != null) {
      rows.removeIf(row -> !selected(row, children(selection, "CLAUSE")));
    }
    Element sequencing = options == null ? null : child(options, "DATA_SEQUENCING");
    if (sequencing != null) {
      Comparator<Map<String, String>> order = null;
      for (Element sort : children(sequencing, "DATA")) {
        String alias = columnName(child(sort, "COLUMN"));
        Comparator<Map<String, String>> next = (a, b) -> compare(a.get(alias), b.get(alias));
        if ("DESCENDING".equals(sort.getAttribute("SORT"))) {
          next = next.reversed();
        }
        order = order == null ? next : order.thenComparing(next);
      }
      if (order != null) {
        rows.sort(order);
      }
    }
    String handle = kernel + "-L" + handleCounter.incrementAndGet();
    lists.put(handle, rows);
    listTables.put(handle, tableName);
    add(answer, "HANDLE", "VALUE", handle);
    add(answer, "SIZE", "VALUE", String.valueOf(rows.size()));
    return null;
  }

  private String listOfHandle(Element action, Element answer, boolean delete) {
    String handle = value(action, "HANDLE");
    List<Map<String, String>> rows = lists.get(handle);
    if (rows == null) {
      return "Invalid handle " + handle;
    }
    add(answer, "HANDLE", "VALUE", handle);
    if (delete) {
      lists.remove(handle);
      listTables.remove(handle);
      add(answer, "STATUS", "VALUE", "DELETED");
      return null;
    }
    String from = value(action, "FROM");
    String to = value(action, "TO");
    int first = from.isEmpty() ? 1 : Math.max(1, Integer.parseInt(from));
    int last = to.isEmpty() ? rows.size() : Math.min(rows.size(), Integer.parseInt(to));
    add(answer, "SIZE", "VALUE", String.valueOf(rows.size()));
    Document doc = answer.getOwnerDocument();
    for (int i = first; i <= last; i++) {
      Element format = add(answer, "FORMAT");
      for (Map.Entry<String, String> value : rows.get(i - 1).entrySet()) {
        add(format, "COLUMN", "ALIAS", value.getKey(), "TABLE", listTables.get(handle))
                .appendChild(doc.createTextNode(value.getValue()));
      }
    }
    return null;
  }

  /** Evaluates the clauses from left to right: WHERE and AND join with and, OR with or. */
  private boolean selected(Map<String, String> row, List<Element> clauses) {
    boolean result = true;
    boolean first = true;
    for (Element clause : clauses) {
      boolean holds = holds(row, clause);
      if (first) {
        result = holds;
        first = false;
      } else if ("OR".equals(clause.getAttribute("TYPE"))) {
        result = result || holds;
      } else {
        result = result && holds;
      }
    }
    return result;
  }

  private boolean holds(Map<String, String> row, Element clause) {
    String left = row.get(columnName(child(clause, "COLUMN")));
    Element operator = child(clause, "OPERATOR");
    Element operand = child(clause, "OPERAND");
    String op = operator == null ? "EQ" : operator.getAttribute("TYPE");
    List<String> values = new ArrayList<>();
    if (operand != null) {
      Element column = child(operand, "COLUMN");
      if (column != null) {
        values.add(row.get(columnName(column)));
      }
      Element literal = child(operand, "LITERAL");
      if (literal != null) {
        values.add(literal.getAttribute("VALUE"));
      }
      Element list = child(operand, "LIST");
      if (list != null) {
        children(list, "LITERAL").forEach(l -> values.add(l.getAttribute("VALUE")));
      }
      Element range = child(operand, "RANGE");
      if (range != null) {
        values.add(value(range, "LITERAL_FROM"));
        values.add(value(range, "LITERAL_TO"));
      }
    }
    if (left == null || values.isEmpty()) {
      return false;
    }
    int c = compare(left, values.get(0));
    switch (op) {
      case "NE": return c != 0;
      case "LT": return c < 0;
      case "GT": return c > 0;
      case "LE": return c <= 0;
      case "GE": return c >= 0;
      case "IN": return values.stream().anyMatch(v -> compare(left, v) == 0);
      case "NI": return values.stream().noneMatch(v -> compare(left, v) == 0);
      case "BW": return values.size() > 1 && c >= 0 && compare(left, values.get(1)) <= 0;
      case "NB": return values.size() > 1 && !(c >= 0 && compare(left, values.get(1)) <= 0);
      default: return c == 0;
    }
  }

  private static String columnName(Element column) {
    return column == null ? "" : column.getAttribute("VALUE");
  }

  /** Numbers compare as numbers, everything else as text without trailing blanks. */
  private static int compare(String a, String b) {
    String x = a == null ? "" : a.trim();
    String y = b == null ? "" : b.trim();
    try {
      return new BigDecimal(x).compareTo(new BigDecimal(y));
    } catch (NumberFormatException notNumbers) {
      return x.compareTo(y);
    }
  }

  /* ---- ube ---- */

  private Document ube(Element request) {
    if (!login(request)) {
      return ubeError(LOGIN_FAILED);
    }
    Element action = child(request, "ACTION");
    String type = action == null ? "" : action.getAttribute("TYPE");
    if (!"CREATE_XML".equals(type) && !"LAUNCH_JOB".equals(type)) {
      Document doc = newDocument();
      doc.appendChild(doc.createElement("jdeResponse")).setTextContent("UBE action " + type + " is not supported");
      return doc;
    }
    String reportName = value(action, "REPORT_NAME");
    String version = value(action, "REPORT_VERSION");
    Element report = null;
    for (Element candidate : children(data, "report")) {
      if (candidate.getAttribute("name").equals(reportName) && candidate.getAttribute("version").equals(version)) {
        report = candidate;
      }
    }
    if (report == null) {
      return ubeError("Report " + reportName + " version " + version + " not found");
    }

    Document doc = newDocument();
    Element answer = (Element) doc.importNode(request, "LAUNCH_JOB".equals(type));
    doc.appendChild(answer);
    answer.removeAttribute("pwd");
    if ("LAUNCH_JOB".equals(type)) {
      Element launch = child(answer, "ACTION");
      String queue = value(action, "JOBQUEUE");
      if (!queue.isEmpty() && !(" " + report.getAttribute("queues") + " ").contains(" " + queue + " ")) {
        add(launch, "ERROR").setTextContent("Job queue " + queue + " is not defined for " + reportName);
      } else {
        add(launch, "JOBID", "VALUE", String.valueOf(nextJob.getAndIncrement()));
      }
      return doc;
    }

    // CREATE_XML: the LAUNCH_JOB template of the report, with the sections the request asks for (VALUE="1")
    Element template = add(answer, "ACTION", "TYPE", "LAUNCH_JOB");
    add(template, "REPORT_NAME", "VALUE", reportName);
    add(template, "REPORT_VERSION", "VALUE", version);
    if ("1".equals(value(action, "JARGON_SYSTEM_CODE"))) {
      add(template, "JARGON_SYSTEM_CODE", "VALUE", report.getAttribute("systemCode"));
    }
    String[] queues = report.getAttribute("queues").trim().split("\\s+");
    add(template, "JOBQUEUE", "VALUE", queues[0]);
    Element options = add(template, "RUNTIME_OPTIONS");
    add(options, "DATA_SELECTION");
    add(options, "DATA_SEQUENCING");
    Element processing = add(options, "PROCESSING_OPTIONS");
    add(processing, "PROCESSING_OPTIONS_TEMPLATE_NAME", "VALUE", report.getAttribute("poTemplate"));
    if ("1".equals(value(action, "BUSINESS_VIEW"))) {
      Element columns = add(add(template, "BUSINESS_VIEW"), "AVAILABLE_COLUMNS");
      Element table = named(data, "table", "name", report.getAttribute("table"));
      for (Element column : children(table, "column")) {
        add(columns, "COLUMN", "VALUE", column.getAttribute("alias"), "TABLE", report.getAttribute("table"));
      }
    }
    if ("1".equals(value(action, "PRINTER_INFORMATION"))) {
      add(template, "PRINTER_INFORMATION", "TYPE", "DEFAULT");
    }
    return doc;
  }

  private static Document ubeError(String message) {
    Document doc = newDocument();
    Element root = doc.createElement("jdeResponse");
    doc.appendChild(root);
    add(add(root, "ACTION", "TYPE", "ERROR_MESSAGE"), "ERROR").setTextContent(message);
    return doc;
  }

  /* ---- XML helpers ---- */

  private static Document errorResponse(String type, int code, String message) {
    Document doc = newDocument();
    Element root = doc.createElement("jdeResponse");
    doc.appendChild(root);
    if (type != null) {
      root.setAttribute("type", type);
    }
    returnCode(root, code, message);
    return doc;
  }

  private static void returnCode(Element parent, int code, String message) {
    Element rc = add(parent, "returnCode", "code", String.valueOf(code));
    if (message != null) {
      rc.setTextContent(message);
    }
  }

  private static Element add(Element parent, String name, String... attributes) {
    Element element = parent.getOwnerDocument().createElement(name);
    for (int i = 0; i + 1 < attributes.length; i += 2) {
      element.setAttribute(attributes[i], attributes[i + 1]);
    }
    parent.appendChild(element);
    return element;
  }

  private static Element child(Element parent, String name) {
    List<Element> found = children(parent, name);
    return found.isEmpty() ? null : found.get(0);
  }

  private static List<Element> children(Element parent, String name) {
    List<Element> found = new ArrayList<>();
    if (parent != null) {
      for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
          found.add((Element) n);
        }
      }
    }
    return found;
  }

  private static Element named(Element parent, String name, String attribute, String value) {
    for (Element element : children(parent, name)) {
      if (element.getAttribute(attribute).equalsIgnoreCase(value == null ? "" : value.trim())) {
        return element;
      }
    }
    return null;
  }

  /** The VALUE attribute of a child element such as TABLE_NAME, or "" when absent. */
  private static String value(Element parent, String name) {
    Element element = child(parent, name);
    return element == null ? "" : element.getAttribute("VALUE").trim();
  }

  private static Document parse(String xml) throws IOException {
    try {
      var builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      builder.setErrorHandler(new DefaultHandler());
      return builder.parse(new InputSource(new StringReader(xml)));
    } catch (Exception e) {
      throw new IOException(e.getMessage(), e);
    }
  }

  private static Document newDocument() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String write(Document doc) {
    try {
      StringWriter out = new StringWriter();
      var transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, StandardCharsets.UTF_8.name().toLowerCase(Locale.ROOT));
      transformer.transform(new DOMSource(doc), new StreamResult(out));
      return out.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
