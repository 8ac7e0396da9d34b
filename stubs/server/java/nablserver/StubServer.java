/*
 * Stand-in for the app's server (the address ConstantURL takes from the system property nabl.server).
 * It serves the endpoints of ConstantURL that the app calls, under /nablassessorCheckList1/api/ and /nablassessorNewApi/api/:
 * answers are {"hpStatus", "hpMessage", "Data"}; a download that finds nothing answers 404. Users, allotments,
 * checklists and application data come from the data file (system property nabl.data, default
 * stubs/server/data.json); what the app sends is kept in memory (uploaded files under
 * target/server-uploads/<port>/) and changes later answers. Tests start it in-process; main() runs it beside
 * the app together with the SNTP responder (SntpServer).
 */
package nablserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer implements AutoCloseable {
    private static final String BASE1 = "/nablassessorCheckList1/api/", BASE2 = "/nablassessorNewApi/api/";
    private static final Pattern NEW_API = Pattern.compile("AsessorList|Form.*|.*_Set|Set_.*|APIErrorLog");
    private static final Pattern CHECKLIST = Pattern.compile("(CheckList1Cats|CheckList1SubCats|CheckList2SubCats|checkList1Quest)(|M|PTP|RMP)");
    private static final Pattern ANSWER = Pattern.compile("PreAssessChkList(|M|PTP|RMP)");
    private static final Pattern FORMS = Pattern.compile("Naf1a|nsf6|naf3|naf3a|naf3PTP|naf3RMP|naf3aRMP|APIErrorLog");
    private static final Pattern WITNESS = Pattern.compile("Test/Calibration Witness,?(.*)", Pattern.DOTALL);
    private static final Map<String, String> CHECKLIST_PART = new HashMap<>();
    /** Upload endpoint name (lower case) containing the key -> prefix of the download tables it changes. */
    private static final String[][] SET_TABLES = {{"labdetails", "LabDetails"}, {"location", "LocationDetails"},
            {"scope", "ScopeOfAccreditation"}, {"reference", "ReferenceMaterials"}, {"quality", "QualityControl"},
            {"orgsac", "OrgSteeringAdvisory"}, {"org", "Organization"}, {"equipment", "Equipment"},
            {"subcontractor", "SubContractor"}, {"scheme", "Proficiency"}};

    static {
        CHECKLIST_PART.put("CheckList1Cats", "cats");
        CHECKLIST_PART.put("CheckList1SubCats", "laSubCats");
        CHECKLIST_PART.put("CheckList2SubCats", "taSubCats");
        CHECKLIST_PART.put("checkList1Quest", "questions");
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final JsonObject data;
    private final Path uploads;
    private final Map<String, List<JsonObject>> received = new LinkedHashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private SntpServer sntp;
    private int fileCount;

    /** Starts the HTTP part on the given port of 127.0.0.1 (0 = any free port), with fresh data from the data file. */
    public StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("nabl.data", "stubs/server/data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        uploads = Paths.get("target", "server-uploads", String.valueOf(getPort()));
    }

    /** Starts the HTTP part and the SNTP responder (ntpPort 0 = any free port). */
    public static StubServer start(int port, int ntpPort) throws IOException {
        StubServer server = new StubServer(port);
        server.sntp = new SntpServer(ntpPort);
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getNtpPort() {
        return sntp.getPort();
    }

    /** The value for the system property nabl.server. */
    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Makes the endpoint (e.g. "CheckList1Cats") answer with this HTTP status from now on; 0 ends it. */
    public synchronized void fail(String endpoint, int status) {
        if (status == 0) failures.remove(endpoint);
        else failures.put(endpoint, status);
    }

    /**
     * What the endpoint received, in order: one object per request with its parameters (multipart files under
     * "files": part name -> {fileName, path, size}), or one per row of a JSON body.
     */
    public synchronized List<JsonObject> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, new ArrayList<>()));
    }

    /** The allotment of the application as AppsList shows it now (isStart null, "true" or "false"), or null. */
    public synchronized JsonObject allotment(String appId) {
        JsonObject allotment = findAllotment(appId);
        return allotment == null ? null : allotment.deepCopy();
    }

    /** The server's current data (the data file with the uploads applied); see stubs/server/data.json. */
    public synchronized JsonObject data() {
        return data.deepCopy();
    }

    @Override
    public void close() {
        http.stop(0);
        if (sntp != null) sntp.close();
    }

    /** Runs the server beside the app: args or system properties nabl.port (default 8080) and nabl.ntpPort (1123). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("nabl.port", 8080);
        int ntpPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("nabl.ntpPort", 1123);
        StubServer server = start(port, ntpPort);
        System.out.println("Stand-in server running; start the app with -Dnabl.server=" + server.url()
                + " -Dnabl.ntp=127.0.0.1:" + server.getNtpPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Reply reply;
        try {
            synchronized (this) {
                reply = answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
        } catch (RuntimeException e) {
            reply = json(500, "Fail", "Internal Server Error: " + e, null);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(String path, String query, String contentType, byte[] body) throws IOException {
        if (path.startsWith("/preview/")) return preview(path.substring("/preview/".length()));
        String name = path.startsWith(BASE1) ? path.substring(BASE1.length()) : path.startsWith(BASE2) ? path.substring(BASE2.length()) : null;
        if (name == null || NEW_API.matcher(name).matches() != path.startsWith(BASE2)) return json(404, "Fail", "Unknown endpoint", null);
        if (failures.containsKey(name)) return json(failures.get(name), "Fail", "Server failure", null);

        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        parseForm(query, p);
        JsonObject request = new JsonObject();
        List<JsonObject> rows = new ArrayList<>();
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            request.add("files", parseMultipart(body, contentType, p));
        } else if (type.contains("json") || text.startsWith("[") || text.startsWith("{")) {
            JsonElement json = JsonParser.parseString(text);
            for (JsonElement row : json.isJsonArray() ? json.getAsJsonArray() : single(json)) rows.add(row.getAsJsonObject());
            if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        for (Map.Entry<String, String> e : p.entrySet()) request.addProperty(e.getKey(), e.getValue());
        List<JsonObject> log = received.computeIfAbsent(name, k -> new ArrayList<>());
        if (rows.isEmpty()) log.add(request);
        else log.addAll(rows);

        Matcher checklist = CHECKLIST.matcher(name);
        if (checklist.matches()) return checklist(p, checklist.group(2), CHECKLIST_PART.get(checklist.group(1)));
        Matcher answer = ANSWER.matcher(name);
        if (answer.matches()) return checklistAnswer(p, answer.group(1), type.startsWith("multipart/"));
        if (FORMS.matcher(name).matches()) return json(200, "Success", Math.max(rows.size(), 1) + " record(s) saved", null);
        if (name.startsWith("Form") || name.equals("AsessorList") || name.equals("nfs6Recommend")) return applicationData(p, name);
        if (name.startsWith("Set_") || name.endsWith("_Set")) return setRecords(name, rows);
        switch (name) {
            case "Logins": return login(p);
            case "Logout": return json(200, "Success", "Logged out", null);
            case "AppsList": return allotments(p.get("AssessorId"));
            case "StartMain":
            case "StopMain": return startStop(p, name.equals("StartMain"));
            case "FileUploader":
            case "set_file": return saveFiles(request);
            default: return json(404, "Fail", "Unknown endpoint", null);
        }
    }

    private Reply login(Map<String, String> p) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("userName").getAsString().equals(p.get("UserName")) && user.get("password").getAsString().equals(p.get("Password"))) {
                JsonObject result = new JsonObject();
                result.add("UserId", user.get("userId"));
                result.add("Name", user.get("name"));
                return json(200, "Success", "Login successful", result);
            }
        }
        return json(200, "Fail", "Invalid user name or password", null);
    }

    private Reply allotments(String assessorId) {
        JsonArray rows = new JsonArray();
        for (JsonElement a : data.getAsJsonArray("allotments")) {
            JsonObject row = a.getAsJsonObject().deepCopy();
            if (!row.get("assessorId").getAsString().equals(assessorId)) continue;
            String link = row.get("previewLink").getAsString();
            if (!link.isEmpty()) row.addProperty("previewLink", url() + "/" + link);
            rows.add(row);
        }
        return json(200, "Success", rows.size() + " assessment(s)", rows);
    }

    private Reply startStop(Map<String, String> p, boolean start) {
        JsonObject allotment = findAllotment(p.get("AppId"));
        if (allotment == null || (p.containsKey("AssessmentId") && !allotment.get("assessmentId").getAsString().equals(p.get("AssessmentId"))))
            return json(404, "Fail", "No such assessment", null);
        allotment.addProperty("isStart", start ? "true" : "false");
        return json(200, "Success", start ? "Assessment started" : "Assessment completed", null);
    }

    /** The allotment for the request's AppId (and AssessorId, when given), or null. */
    private JsonObject allotmentFor(Map<String, String> p) {
        JsonObject allotment = findAllotment(p.get("AppId"));
        if (allotment != null && p.containsKey("AssessorId") && !allotment.get("assessorId").getAsString().equals(p.get("AssessorId"))) return null;
        return allotment;
    }

    private JsonObject findAllotment(String appId) {
        for (JsonElement a : data.getAsJsonArray("allotments"))
            if (a.getAsJsonObject().get("appId").getAsString().equals(appId)) return a.getAsJsonObject();
        return null;
    }

    private Reply checklist(Map<String, String> p, String suffix, String part) {
        JsonObject set = data.getAsJsonObject("checklists").getAsJsonObject(suffix);
        if (allotmentFor(p) == null || !set.getAsJsonArray("appIds").contains(new JsonPrimitive(p.get("AppId"))))
            return json(404, "Fail", "No Record Found", null);
        return json(200, "Success", "Success", set.get(part));
    }

    private Reply checklistAnswer(Map<String, String> p, String suffix, boolean multipart) {
        String questId = p.containsKey("QuestId") ? p.get("QuestId") : p.get("QId");
        boolean known = false;
        // PreAssessChkList (no suffix) is where the question rows' Submit posts the answer of every lab type
        for (Map.Entry<String, JsonElement> set : data.getAsJsonObject("checklists").entrySet()) {
            if (!suffix.isEmpty() && !set.getKey().equals(suffix)) continue;
            for (JsonElement q : set.getValue().getAsJsonObject().getAsJsonArray("questions"))
                known |= q.getAsJsonObject().get("Id").getAsString().equals(questId);
        }
        if (!known || allotmentFor(p) == null) return json(404, "Fail", "No such question or assessment", null);
        if (!multipart) return json(200, "Success", "Answer Inserted Successfully", null);
        return new Reply(200, "text/plain; charset=utf-8", "Answer Inserted Successfully".getBytes(StandardCharsets.UTF_8));
    }

    private Reply applicationData(Map<String, String> p, String name) {
        JsonObject application = allotmentFor(p) == null ? null : data.getAsJsonObject("applications").getAsJsonObject(p.get("AppId"));
        JsonElement result = application == null ? null : application.get(name);
        if (result == null) return json(404, "Fail", "No Record Found", null);
        return json(200, "Success", "Success", result);
    }

    /** Each row (a *ModelSet) replaces the fields of the download record whose id is its Sourceid. */
    private Reply setRecords(String name, List<JsonObject> rows) {
        String prefix = null;
        for (String[] rule : SET_TABLES) if (prefix == null && name.toLowerCase().contains(rule[0])) prefix = rule[1];
        if (prefix == null) return json(404, "Fail", "Unknown endpoint", null);
        JsonObject fields = data.getAsJsonObject("setFields");
        int updated = 0;
        for (JsonObject row : rows) {
            for (Map.Entry<String, JsonElement> app : data.getAsJsonObject("applications").entrySet()) {
                for (Map.Entry<String, JsonElement> form : app.getValue().getAsJsonObject().entrySet()) {
                    if (!form.getValue().isJsonObject()) continue;
                    for (Map.Entry<String, JsonElement> table : form.getValue().getAsJsonObject().entrySet()) {
                        if (!table.getKey().startsWith(prefix) || !fields.has(table.getKey())) continue;
                        JsonObject names = fields.getAsJsonObject(table.getKey());
                        String idKey = names.get("Sourceid").getAsString();
                        for (JsonElement r : table.getValue().getAsJsonArray()) {
                            JsonObject record = r.getAsJsonObject();
                            if (!row.has("Sourceid") || !record.get(idKey).equals(row.get("Sourceid"))) continue;
                            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                                String key = names.has(e.getKey()) ? names.get(e.getKey()).getAsString() : e.getKey();
                                if (record.has(key)) record.add(key, e.getValue());
                            }
                            // The scope uploads mark a witnessed test by prefixing its observation
                            Matcher witness = WITNESS.matcher(row.has("assessorObservation") && row.get("assessorObservation").isJsonPrimitive()
                                    ? row.get("assessorObservation").getAsString() : "");
                            if (witness.matches() && record.has("isTestWitness")) {
                                record.addProperty("isTestWitness", "true");
                                record.addProperty("assessorObservation", witness.group(1));
                            }
                            updated++;
                        }
                    }
                }
            }
        }
        return json(200, "Success", updated + " of " + rows.size() + " record(s) updated", null);
    }

    private Reply saveFiles(JsonObject request) {
        if (request.getAsJsonObject("files").size() == 0) return json(400, "Fail", "No file received", null);
        return json(200, "Success", request.getAsJsonObject("files").size() + " file(s) saved", null);
    }

    /** A one-page PDF with the application's particulars, for the allotment's previewLink. */
    private Reply preview(String file) {
        JsonObject a = findAllotment(file.replace(".pdf", ""));
        if (a == null || !a.get("previewLink").getAsString().equals("preview/" + file)) return json(404, "Fail", "No Record Found", null);
        String text = "BT /F1 14 Tf 50 780 Td (Application preview) Tj 0 -24 Td (" + pdfText(a.get("cabName")) + ") Tj 0 -20 Td ("
                + pdfText(a.get("address")) + ") Tj 0 -20 Td (Application " + pdfText(a.get("appId")) + ", " + pdfText(a.get("standard")) + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Reply(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String pdfText(JsonElement value) {
        return value.getAsString().replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** Parses multipart/form-data: fields into p, files saved under the uploads folder and returned by part name. */
    private JsonObject parseMultipart(byte[] body, String contentType, Map<String, String> p) throws IOException {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        JsonObject files = new JsonObject();
        if (!boundary.find()) return files;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 1 < body.length && body[at + delimiter.length] != '-') {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
            if (fileName == null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Files.createDirectories(uploads);
                Path saved = uploads.resolve(++fileCount + "_" + Paths.get(fileName).getFileName());
                Files.write(saved, content);
                JsonObject file = new JsonObject();
                file.addProperty("fileName", fileName);
                file.addProperty("path", saved.toAbsolutePath().toString());
                file.addProperty("size", content.length);
                files.add(name, file);
            }
            at = next;
        }
        return files;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void parseForm(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private Reply json(int status, String hpStatus, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("hpStatus", hpStatus);
        answer.addProperty("hpMessage", message);
        answer.add("Data", result == null ? JsonNull.INSTANCE : result);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
