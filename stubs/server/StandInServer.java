// Stands in for the app's backend server, which can't be had: a JDK HttpServer on localhost that
// answers the client channel's requests (POST /request/<type>) and continuous queries (POST /cq)
// from the data set in stubs/server/data, serves the download files (GET /files/<name>), and
// answers the navigation SDK's end-of-hike and chrono calls. Its address is the app asset
// server.properties; main() runs it alone.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    static final String DATA = "stubs/server/data/";
    static final String SETTINGS = "src/main/assets/server.properties";
    /** Seconds-since-1970 fields: the data is written as if today were its baseDay. */
    static final List<String> DATES = Arrays.asList("startTime", "endTime", "date", "jour", "dateMessage", "partnerDate");
    static final int SUCCESS = 100, FAIL = 300, AUTHENTICATION_FAILED = 500, SUCCEEDED = 600, NO_TRAVEL = 700;
    /** Points per gpxHike answer. */
    static final int GPX_PAGE = 5000;

    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> points = new ArrayList<>();
    private final Map<String, Function<JsonElement, Object[]>> requests = new HashMap<>();
    private final Map<String, Supplier<List<JsonObject>>> tables = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();
    /** The end-of-hike evaluations and chronos received. */
    final List<String> received = new ArrayList<>();

    /** Starts the server on the port of the app's server.properties. */
    public static StandInServer start() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(SETTINGS)) {
            settings.load(in);
        }
        return new StandInServer(settings.getProperty("host"), Integer.parseInt(settings.getProperty("port")));
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in server running; the app's server.properties names its address.");
    }

    StandInServer(String host, int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(DATA + "data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        long shift = LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86400 - LocalDate.parse(data.get("baseDay").getAsString()).toEpochDay() * 86400;
        shiftDates(data, shift);
        for (JsonElement track : data.getAsJsonArray("tracks")) {
            addPoints(track.getAsJsonObject());
        }
        registerRequests();
        registerTables();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StandInServer");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/session", x -> reply(x, 200, "{\"code\":" + SUCCESS + "}", "application/json"));
        http.createContext("/request/", this::request);
        http.createContext("/cq", this::continuousQuery);
        http.createContext("/files/", this::file);
        http.createContext("/api/v3/add_chrono.php", this::chrono);
        http.createContext("/", this::dispatch);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public InetSocketAddress getAddress() {
        return http.getAddress();
    }

    /** How many downloads of the travel incrementTravelDownloadCount counted. */
    public synchronized int downloadCount(String travelId) {
        return downloads.getOrDefault(travelId, 0);
    }

    // ---------------------------------------------------------------- requests

    private void registerRequests() {
        requests.put("userAuthentication", c -> {
            JsonObject user = first("users", u -> text(u, "email").equalsIgnoreCase(text(c, "email")));
            if (user == null || !text(user, "password").equals(text(c, "password")) || !text(user, "entityId").equals(text(c, "entityId"))) {
                return answer(AUTHENTICATION_FAILED, null);
            }
            JsonObject response = new JsonObject();
            response.add("userId", user.get("userId"));
            response.add("email", user.get("email"));
            return answer(travelsOf(text(user, "userId"), text(user, "entityId")).isEmpty() ? NO_TRAVEL : SUCCEEDED, response);
        });
        requests.put("getEntityDetails", c -> {
            JsonObject entity = first("entities", e -> text(e, "entityId").equals(text(c, "entiyId")));
            return entity == null ? answer(FAIL, null) : answer(SUCCESS, entity);
        });
        requests.put("getTravels", c -> answer(SUCCESS, object("travels", array(travelsOf(text(c, "userId"), text(c, "entityId"))))));
        requests.put("getTravelActivities", c -> {
            JsonObject travel = first("travels", t -> text(t, "travelId").equals(text(c, "travelId")));
            if (travel == null) {
                return answer(FAIL, null);
            }
            JsonObject response = object("travelActivities", array(where("activities", "travelId", text(c, "travelId"), "startTime", text(c, "startTime"))));
            response.addProperty("downloadAvailability", downloads.getOrDefault(text(travel, "travelId"), 0) < travel.get("maxDownloads").getAsInt());
            response.add("urlTravelZip", travel.get("urlTravelZip"));
            return answer(SUCCESS, response);
        });
        requests.put("incrementTravelDownloadCount", c -> {
            downloads.merge(text(c, "travelId"), 1, Integer::sum);
            return answer(SUCCESS, new JsonPrimitive("OK"));
        });
        requests.put("getPartnersDetails", c -> answer(SUCCESS, object("partners", array(where("partners", "travelId", text(c, "travelId"))))));
        requests.put("getMessagesByTravel", c -> answer(SUCCESS, object("travelMessages", array(where("messages", "travelId", text(c, "travelId"))))));
        requests.put("vouchers", c -> answer(SUCCESS, object("vouchersList", array(where("vouchers", "travelId", text(c))))));
        requests.put("hikePoi", c -> {
            JsonObject response = object("poiList", array(where("pois", "idHike", text(c, "hikeId"))));
            JsonObject hike = first("activities", a -> text(a, "reference").equals(text(c, "hikeId")));
            response.add("urlZip", hike == null ? null : hike.get("urlZip"));
            return answer(SUCCESS, response);
        });
        requests.put("hikePoiVariante", c -> answer(SUCCESS, object("liste", array(where("variants", "idHike", text(c, "hikeId"))))));
        requests.put("gpxHike", c -> {
            List<JsonObject> track = new ArrayList<>();
            for (JsonObject point : points) {
                if (text(point, "idHike").equals(text(c, "hikeId"))) {
                    track.add(point);
                }
            }
            int index = c.getAsJsonObject().get("index").getAsInt();
            JsonObject response = object("listGpxPoint", array(track.subList(Math.min(index, track.size()), Math.min(index + GPX_PAGE, track.size()))));
            response.addProperty("flag", index + GPX_PAGE < track.size());
            return answer(SUCCESS, response);
        });
    }

    private void request(HttpExchange x) throws IOException {
        Function<JsonElement, Object[]> handler = requests.get(x.getRequestURI().getPath().substring("/request/".length()));
        if (handler == null) {
            reply(x, 404, "", "text/plain");
            return;
        }
        try {
            Object[] answer;
            synchronized (this) {
                answer = handler.apply(body(x));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", (Integer) answer[0]);
            reply.add("content", (JsonElement) answer[1]);
            reply(x, 200, reply.toString(), "application/json");
        } catch (RuntimeException e) {
            reply(x, 500, e.toString(), "text/plain");
        }
    }

    private List<JsonObject> travelsOf(String userId, String entityId) {
        return where("travels", "userId", userId, "entityId", entityId);
    }

    // ---------------------------------------------------------------- continuous queries

    /** The rows of each table the app's queries read, made from the same data as the requests. */
    private void registerTables() {
        tables.put("TravelActivities", () -> rows(list("activities"), "id=activityId", "description=travelActivitieDescription"));
        tables.put("Parcours", () -> rows(where("activities", "type", "hike"), "id=activityId", "description=travelActivitieDescription",
                "timestamp=lastUpdated", "downloadUrl=urlZip", "dateParcours=date"));
        tables.put("Hikes", () -> rows(where("activities", "type", "hike"), "id=activityId", "description=travelActivitieDescription",
                "author=authorLastname", "keyword=subTypeDescription", "state=visibility"));
        tables.put("Activities", () -> {
            List<JsonObject> rows = rows(list("activities"), "id=activityId", "activityType=type", "userTravelId=travelId");
            for (JsonObject row : rows) {
                row.add("userId", first("travels", t -> text(t, "travelId").equals(text(row, "travelId"))).get("userId"));
            }
            return rows;
        });
        tables.put("Partners", () -> rows(list("partners"), "id=partnerId", "description=partnerDescription"));
        tables.put("POI", () -> rows(list("pois"), "id=idPoi", "name=title", "type=typePoi"));
        tables.put("Coordinates", () -> rows(points, "id=index"));
        tables.put("gpxPoints", () -> rows(points, "id=index"));
        tables.put("gpxHikeByTravel", () -> rows(points, "id=index"));
    }

    /**
     * Answers {table, rev, columns: [[name, SQL type]], rows: [[values]]}: the rows of the query's
     * table matching its "column=?" terms, and a revision that changes with them.
     */
    private void continuousQuery(HttpExchange x) throws IOException {
        JsonObject query = body(x).getAsJsonObject();
        String sql = query.get("sql").getAsString();
        Matcher from = Pattern.compile("FROM\\s+(\\w+)", Pattern.CASE_INSENSITIVE).matcher(sql);
        Supplier<List<JsonObject>> table = from.find() ? tables.get(from.group(1)) : null;
        if (table == null) {
            reply(x, 404, sql, "text/plain");
            return;
        }
        List<String> where = new ArrayList<>();
        for (Matcher term = Pattern.compile("(\\w+)\\s*=\\s*\\?").matcher(sql); term.find(); ) {
            where.add(term.group(1));
        }
        JsonArray tokens = query.getAsJsonArray("tokens");
        Map<String, String> columns = new LinkedHashMap<>();
        JsonArray rows = new JsonArray();
        List<JsonObject> all;
        synchronized (this) {
            all = table.get();
        }
        for (JsonObject row : all) {
            boolean match = true;
            for (int i = 0; i < where.size(); i++) {
                match &= text(row.get(where.get(i))).equals(text(tokens.get(i)));
            }
            for (Map.Entry<String, JsonElement> cell : row.entrySet()) {
                if (!cell.getValue().isJsonNull()) {
                    columns.merge(cell.getKey(), sqlType(cell.getValue()), (a, b) -> a.equals(b) ? a : "TEXT".equals(a) || "TEXT".equals(b) ? "TEXT" : "REAL");
                }
            }
            if (match) {
                rows.add(row);
            }
        }
        JsonArray columnTypes = new JsonArray();
        JsonArray values = new JsonArray();
        columns.forEach((name, type) -> columnTypes.add(array(Arrays.asList(new JsonPrimitive(name), new JsonPrimitive(type)))));
        for (JsonElement row : rows) {
            JsonArray cells = new JsonArray();
            for (String name : columns.keySet()) {
                cells.add(cell(row.getAsJsonObject().get(name)));
            }
            values.add(cells);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("table", from.group(1));
        reply.addProperty("rev", values.toString().hashCode());
        reply.add("columns", columnTypes);
        reply.add("rows", values);
        reply(x, 200, reply.toString(), "application/json");
    }

    /** Copies of the objects, with each "column=field" adding a column holding that field. */
    private static List<JsonObject> rows(List<JsonObject> objects, String... columns) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject object : objects) {
            JsonObject row = object.deepCopy();
            for (String column : columns) {
                String[] names = column.split("=");
                row.add(names[0], object.get(names[1]));
            }
            rows.add(row);
        }
        return rows;
    }

    private static String sqlType(JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            return "INTEGER";
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double number = value.getAsDouble();
            return number == Math.rint(number) ? "INTEGER" : "REAL";
        }
        return "TEXT";
    }

    /** A value SQLite can hold: booleans as 0/1, lists as their JSON text. */
    private static JsonElement cell(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            return new JsonPrimitive(value.getAsBoolean() ? 1 : 0);
        }
        return value.isJsonPrimitive() ? value : new JsonPrimitive(value.toString());
    }

    // ---------------------------------------------------------------- GPX points

    /** The track's points, spread evenly along its line, with their bearing, danger flag and POIs. */
    private void addPoints(JsonObject track) {
        JsonArray line = track.getAsJsonArray("line");
        int count = track.get("points").getAsInt();
        JsonArray danger = track.getAsJsonArray("danger");
        JsonObject hike = first("activities", a -> text(a, "reference").equals(text(track, "hikeId")));
        for (int i = 0; i < count; i++) {
            double position = (double) i / (count - 1) * (line.size() - 1);
            int leg = Math.min((int) position, line.size() - 2);
            double f = position - leg;
            JsonArray a = line.get(leg).getAsJsonArray(), b = line.get(leg + 1).getAsJsonArray();
            JsonObject point = new JsonObject();
            point.addProperty("index", i);
            point.addProperty("idPoint", text(track, "hikeId") + "-" + i);
            point.add("idHike", track.get("hikeId"));
            point.add("hikeId", track.get("hikeId"));
            point.add("travelId", hike.get("travelId"));
            point.add("lastUpdated", hike.get("lastUpdated"));
            point.add("timestamp", hike.get("lastUpdated"));
            point.add("visibility", hike.get("visibility"));
            point.addProperty("latitude", a.get(0).getAsDouble() + f * (b.get(0).getAsDouble() - a.get(0).getAsDouble()));
            point.addProperty("longitude", a.get(1).getAsDouble() + f * (b.get(1).getAsDouble() - a.get(1).getAsDouble()));
            point.addProperty("ele", Math.round(a.get(2).getAsDouble() + f * (b.get(2).getAsDouble() - a.get(2).getAsDouble())));
            point.addProperty("orientation", Math.round((Math.toDegrees(Math.atan2(b.get(1).getAsDouble() - a.get(1).getAsDouble(),
                    b.get(0).getAsDouble() - a.get(0).getAsDouble())) + 360) % 360));
            point.addProperty("dangerActive", String.valueOf(i >= danger.get(0).getAsInt() && i < danger.get(1).getAsInt()));
            point.addProperty("poiActive", "");
            points.add(point);
        }
        // each POI of the hike is active on the point nearest to it
        List<JsonObject> trace = points.subList(points.size() - count, points.size());
        for (JsonElement poi : data.getAsJsonArray("pois")) {
            if (text(poi.getAsJsonObject(), "idHike").equals(text(track, "hikeId"))) {
                JsonObject nearest = trace.get(0);
                for (JsonObject point : trace) {
                    if (distance(point, poi.getAsJsonObject()) < distance(nearest, poi.getAsJsonObject())) {
                        nearest = point;
                    }
                }
                nearest.addProperty("poiActive", text(poi.getAsJsonObject(), "idPoi"));
            }
        }
    }

    private static double distance(JsonObject a, JsonObject b) {
        return Math.hypot(a.get("latitude").getAsDouble() - b.get("latitude").getAsDouble(),
                a.get("longitude").getAsDouble() - b.get("longitude").getAsDouble());
    }

    // ---------------------------------------------------------------- files and the SDK's GETs

    private void file(HttpExchange x) throws IOException {
        File file = new File(DATA + "files", new File(x.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            reply(x, 404, "", "text/plain");
            return;
        }
        x.sendResponseHeaders(200, file.length());
        try (OutputStream out = x.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /**
     * The end-of-hike evaluation (dispatch-mode=setEvaluation), answered in JSON as the SDK's
     * RestClient reads it (Retrofit's default converter); the chrono likewise.
     */
    private void dispatch(HttpExchange x) throws IOException {
        Map<String, String> query = query(x);
        if (!"setEvaluation".equals(query.get("dispatch-mode"))) {
            reply(x, 404, "", "text/plain");
            return;
        }
        reply(x, 200, json(record("evaluation", query, query.get("hike"))), "application/json");
    }

    private void chrono(HttpExchange x) throws IOException {
        Map<String, String> query = query(x);
        reply(x, 200, json(record("chrono", query, query.get("hike-id"))), "application/json");
    }

    /** Keeps what a known hike's walker sent; the answer says whether it was kept. */
    private synchronized String record(String kind, Map<String, String> query, String hikeId) {
        if (first("activities", a -> text(a, "reference").equals(hikeId)) == null) {
            return "unknown hike";
        }
        received.add(kind + " " + query);
        return "OK";
    }

    private static String json(String response) {
        return object("response", new JsonPrimitive(response)).toString();
    }

    // ---------------------------------------------------------------- data helpers

    private static Object[] answer(int code, JsonElement content) {
        return new Object[]{code, content};
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject first(String name, Predicate<JsonObject> test) {
        for (JsonObject o : list(name)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    /** The objects whose fields equal the values, given as field, value, field, value... */
    private List<JsonObject> where(String name, String... fieldValues) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : list(name)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= text(o.get(fieldValues[i])).equals(fieldValues[i + 1]);
            }
            if (match) {
                result.add(o);
            }
        }
        return result;
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonArray array(List<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    private static String text(JsonElement object, String field) {
        return text(object.getAsJsonObject().get(field));
    }

    /** A value as text, whole numbers without a decimal part: how the app's ids compare. */
    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() && value.getAsDouble() == Math.rint(value.getAsDouble())) {
            return String.valueOf(value.getAsLong());
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static void shiftDates(JsonElement element, long shift) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> shiftDates(e, shift));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (DATES.contains(e.getKey()) && e.getValue().isJsonPrimitive() && e.getValue().getAsLong() != 0) {
                    e.setValue(new JsonPrimitive(e.getValue().getAsLong() + shift));
                } else {
                    shiftDates(e.getValue(), shift);
                }
            }
        }
    }

    private static JsonElement body(HttpExchange x) throws IOException {
        try (InputStreamReader in = new InputStreamReader(x.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    private static Map<String, String> query(HttpExchange x) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    private static void reply(HttpExchange x, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }
}
