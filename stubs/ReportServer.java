// Stand-in for the game's data server: prints each report and checks its sign.
import com.sun.net.httpserver.HttpServer;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportServer {
    public static void main(String[] args) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            System.out.println(body);
            Matcher sign = Pattern.compile("\"sign\":\"(\\w*)").matcher(body);
            Matcher time = Pattern.compile("\"time\":(\\d+)").matcher(body);
            boolean ok = sign.find() && time.find() && sign.group(1).equals(String.format("%032x",
                    new BigInteger(1, md5.digest((args[1] + time.group(1)).getBytes("UTF-8")))));
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(("{\"status\":" + (ok ? 0 : 1) + "}\n").getBytes());
            ex.close();
        });
        server.start();
        System.out.println("ready");
    }
}
