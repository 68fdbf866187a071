/*
 * Stand-in for the distributor API, which can't be had here: a small working server on 127.0.0.1
 * (the JDK's HttpServer and Gson), in memory, seeded from stubs/seed.json. It answers every call of
 * the app's Apiinterface, checking, storing and filtering as the app expects.
 * Alone: mvn -q test-compile exec:java -Dstub.port=8080
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final String BASE = "/distributorapi/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d-M-yyyy");
    private static final String[] REQUIRED = {"name", "company", "email", "mobile", "altmobile", "dob",
            "password", "aadhaar", "pancard", "address1", "address2", "city", "pincode"};

    private final JsonObject db;
    private final HttpServer server;
    private int nextAgent = 1;

    public ApiServer(int port) throws IOException {
        try (Reader reader = new FileReader("stubs/seed.json", StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Distributor API stand-in at " + new ApiServer(Integer.getInteger("stub.port", 8080)).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(exchange.getRequestURI().getPath().substring(BASE.length()), form);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "login": {
                JsonObject user = find("distributors", "UMobile", form.get("mobile"));
                if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                    return reply("F", "Invalid mobile number or password", null);
                }
                return reply("S", "Login successful", record(user));
            }
            case "states": {
                JsonArray states = new JsonArray();
                for (JsonElement state : db.getAsJsonArray("states")) {
                    JsonObject copy = record(state.getAsJsonObject());
                    copy.remove("districts");
                    states.add(copy);
                }
                return reply("S", "States", states);
            }
            case "district": {
                JsonObject state = find("states", "stateid", form.get("stateid"));
                if (state == null || state.getAsJsonArray("districts").size() == 0) {
                    return reply("0", "No district found", null);
                }
                return reply("1", "Districts", state.get("districts"));
            }
            case "businesstype":
                return reply("S", "Business types", db.get("businesstypes"));
            case "addagent":
                return addAgent(form);
            case "changepassword": {
                JsonObject user = find("distributors", "UUid", form.get("uuid"));
                if (user == null) {
                    return reply("F", "Invalid user", null);
                }
                if (!user.get("password").getAsString().equals(form.get("old_password"))) {
                    return reply("F", "Old password is incorrect", null);
                }
                String newPassword = form.getOrDefault("new_password", "");
                if (newPassword.isEmpty() || !newPassword.equals(form.get("confirm_password"))) {
                    return reply("F", "New password and confirm password do not match", null);
                }
                user.addProperty("password", newPassword);
                return reply("S", "Password changed successfully", null);
            }
            case "agentlist": {
                if (find("distributors", "UUid", form.get("uuid")) == null) {
                    return reply("F", "Invalid user", null);
                }
                JsonArray agents = new JsonArray();
                for (JsonElement agent : db.getAsJsonArray("agents")) {
                    if (agent.getAsJsonObject().get("distributor").getAsString().equals(form.get("uuid"))) {
                        agents.add(record(agent.getAsJsonObject()));
                    }
                }
                return reply("S", "Agents", agents);
            }
            case "agentdetails": {
                JsonObject agent = agentOf(form);
                return agent == null ? reply("F", "Agent not found", null) : reply("S", "Agent details", record(agent));
            }
            case "aepstransaction":
                return history("aeps", form);
            case "dmttransaction":
                return history("dmt", form);
            case "rechargetransaction":
                return history("recharge", form);
            default:
                return reply("F", "Unknown call " + path, null);
        }
    }

    private JsonObject addAgent(Map<String, String> form) {
        if (find("distributors", "UUid", form.get("uuid")) == null) {
            return reply("F", "Invalid user", null);
        }
        for (String field : REQUIRED) {
            if (form.getOrDefault(field, "").isEmpty()) {
                return reply("F", "Enter " + field, null);
            }
        }
        if (!form.get("password").equals(form.get("cpassword"))) {
            return reply("F", "Password doesn't match", null);
        }
        if (find("agents", "UMobile", form.get("mobile")) != null || find("distributors", "UMobile", form.get("mobile")) != null) {
            return reply("F", "Mobile number already registered", null);
        }
        JsonObject state = find("states", "stateid", form.get("stateid"));
        if (state == null) {
            return reply("F", "Select a valid state", null);
        }
        JsonObject district = null;
        for (JsonElement d : state.getAsJsonArray("districts")) {
            if (d.getAsJsonObject().get("districtid").getAsString().equals(form.get("districtid"))) {
                district = d.getAsJsonObject();
            }
        }
        if (district == null) {
            return reply("F", "Select a valid district", null);
        }
        // The business type is optional: a name that is not one of the types is stored as none.
        String business = find("businesstypes", "type", form.get("businesstype")) == null ? "" : form.get("businesstype");

        JsonObject agent = new JsonObject();
        agent.addProperty("distributor", form.get("uuid"));
        agent.addProperty("password", form.get("password"));
        agent.addProperty("UUid", "A-N" + nextAgent++);
        agent.addProperty("UName", form.get("name"));
        agent.addProperty("UEmail", form.get("email"));
        agent.addProperty("UMobile", form.get("mobile"));
        agent.addProperty("UAltMobile", form.get("altmobile"));
        agent.addProperty("UCompany", form.get("company"));
        agent.addProperty("AepsWallet", "0.00");
        agent.addProperty("WalletBalance", "0.00");
        agent.addProperty("BusinessType", business);
        agent.addProperty("AddressLine1", form.get("address1"));
        agent.addProperty("AddressLine2", form.get("address2"));
        agent.addProperty("City", form.get("city"));
        agent.addProperty("Pincode", form.get("pincode"));
        agent.addProperty("State", state.get("statename").getAsString());
        agent.addProperty("District", district.get("districtname").getAsString());
        agent.addProperty("Dob", form.get("dob"));
        agent.addProperty("Aadhaar", form.get("aadhaar"));
        agent.addProperty("PanCard", form.get("pancard"));
        agent.addProperty("Gst", form.getOrDefault("gst", ""));
        agent.addProperty("KycStatus", "N");
        agent.addProperty("UStatus", "I");
        agent.addProperty("UAepsRegistration", "I");
        agent.addProperty("OnBoardStatus", "I");
        db.getAsJsonArray("agents").add(agent);
        return reply("S", "Agent " + form.get("name") + " added successfully", null);
    }

    /** The rows of one table for the distributor's agent whose date lies between fromdate and todate. */
    private JsonObject history(String table, Map<String, String> form) {
        JsonObject agent = agentOf(form);
        if (agent == null) {
            return reply("F", "Agent not found", null);
        }
        LocalDate from, to;
        try {
            from = LocalDate.parse(form.getOrDefault("fromdate", ""), DATE);
            to = LocalDate.parse(form.getOrDefault("todate", ""), DATE);
        } catch (DateTimeParseException e) {
            return reply("F", "Invalid date", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonObject r = row.getAsJsonObject();
            LocalDate date = LocalDate.parse(r.get("createDate").getAsString(), DATE);
            if (r.get("agent").getAsString().equals(agent.get("UUid").getAsString()) && !date.isBefore(from) && !date.isAfter(to)) {
                rows.add(r);
            }
        }
        return reply("S", rows.size() + " transactions", rows);
    }

    /** The agent named by agentid, when it belongs to the distributor named by uuid. */
    private JsonObject agentOf(Map<String, String> form) {
        JsonObject agent = find("agents", "UUid", form.get("agentid"));
        return agent != null && agent.get("distributor").getAsString().equals(form.get("uuid")) ? agent : null;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user record as the API hands it out: without its password. */
    private static JsonObject record(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }
}
