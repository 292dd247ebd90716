// Stand-in for the names server that the app talks to, which can't be had here. On 127.0.0.1 it
// serves GET http://names.example/bebes/consulta.php?Genero=G (port 80) and takes the votes and
// favourites that ninoExtra posts to https://names.example/bebes/consulta.php?<Tipo> (port 443).
// Its names come from names.tsv beside it; counts and favourites live in memory while it runs.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NamesServer {
    /** The columns of names.tsv, in order; Like and Dislike are whole numbers. */
    private static final String[] FIELDS = {"idNombre", "Nombre", "DescEs", "DescIn", "Origen", "Genero", "Like", "Dislike"};
    private static final List<String[]> names = new ArrayList<>();
    private static final Map<String, Set<String>> favoritos = new HashMap<>();
    private static HttpServer http;
    private static HttpsServer https;

    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        if (names.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get("stubs/names/names.tsv"))) {
                names.add(line.split("\t"));
            }
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("target/names.jks")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/bebes/consulta.php", NamesServer::handle);
            server.start();
        }
    }

    /** Stops answering, so that requests fail, until start() is called again. */
    public static synchronized void stop() {
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
    }

    /** The stored value of a field (such as "Like") of the name with that id. */
    public static synchronized String field(String id, String field) {
        return find(id)[List.of(FIELDS).indexOf(field)];
    }

    public static synchronized Set<String> favoritos(String iden) {
        return new HashSet<>(favoritos.getOrDefault(iden, Set.of()));
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String reply;
        String type = "text/plain; charset=utf-8";
        if (exchange.getRequestMethod().equals("GET")) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            StringBuilder json = new StringBuilder("{\"nombres\":[");
            for (String[] name : names) {
                if (name[5].equals(query.get("Genero"))) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                    for (int i = 0; i < FIELDS.length; i++) {
                        json.append(i == 0 ? "\"" : ",\"").append(FIELDS[i]).append("\":");
                        json.append(i >= 6 ? name[i] : "\"" + name[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
                    }
                    json.append("}");
                }
            }
            reply = json.append("]}").toString();
            type = "application/json; charset=utf-8";
        } else {
            Map<String, String> post = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = vote(post.get("Tipo"), find(post.get("Voto")), post.get("Iden"));
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Records one vote or favourite; "registra" when done. */
    private static String vote(String tipo, String[] name, String iden) {
        if (name == null || tipo == null) {
            return "nombre desconocido";
        }
        switch (tipo) {
            case "Like":
            case "Dislike":
                int column = tipo.equals("Like") ? 6 : 7;
                name[column] = String.valueOf(Integer.parseInt(name[column]) + 1);
                return "registra";
            case "Favorito":
                favoritos.computeIfAbsent(iden, k -> new HashSet<>()).add(name[0]);
                return "registra";
            case "FavoritoQuitar":
                favoritos.getOrDefault(iden, new HashSet<>()).remove(name[0]);
                return "registra";
            default:
                return "tipo desconocido";
        }
    }

    private static String[] find(String id) {
        for (String[] name : names) {
            if (name[0].equals(id)) {
                return name;
            }
        }
        return null;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
