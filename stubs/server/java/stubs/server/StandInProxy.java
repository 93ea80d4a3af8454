/*
 * Stand-in for the network between the run's host and the outside hosts, for runs and tests under Robolectric: a proxy
 * on 127.0.0.1 (any free port) that the run's JVM is pointed at with its standard proxy settings (http.proxyHost/Port,
 * https.proxyHost/Port; route() sets them, for StandInApplication and for tests that run without it). A proxied http
 * request (absolute URI in its request line) and a CONNECT tunnel for https are handed to StandInServer's own HTTP
 * port with their Host header as sent, so that StandInServer routes by host and path; the tunnel's TLS ends here with a certificate made at run time (the JDK's
 * keytool) for the hosts StandInServer serves, which the run's JVM trusts through javax.net.ssl.trustStore
 * (trustStore() holds that certificate only). A host that StandInServer doesn't serve can't be reached: its tunnel is
 * refused (502) and its plain request's connection is closed unanswered.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class StandInProxy {
    private static final char[] PASSWORD = "standin".toCharArray();
    /** Key store (PKCS12) with the stand-in's key and certificate, and the trust store with the certificate alone; made once per JVM. */
    private static File keyStore, trustStore;

    private final StandInServer server;
    private ServerSocket socket;
    private SSLContext tls;

    public StandInProxy(StandInServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at any free port and returns the bound port. */
    public synchronized int start() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(certificate())) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        ServerSocket s = socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    daemon(() -> serve(client), "stand-in proxy connection").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stand-in proxy");
        accept.setDaemon(true);
        accept.start();
        return s.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        socket = null;
    }

    /**
     * Points this JVM at the proxy started on proxyPort, as a network that routes the stand-in's hosts there: the
     * standard proxy settings for http and https (127.0.0.1 and localhost stay direct) and the trust store with the
     * stand-in's certificate; null clears those settings. HttpsURLConnection keeps the socket factory it made first, so
     * it gets one made with the trust store now in force.
     */
    public static void route(Integer proxyPort) throws IOException {
        String port = proxyPort == null ? null : proxyPort.toString();
        String host = proxyPort == null ? null : "127.0.0.1";
        String store = proxyPort == null ? null : trustStore().getPath();
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("http.proxyHost", host);
        settings.put("http.proxyPort", port);
        settings.put("https.proxyHost", host);
        settings.put("https.proxyPort", port);
        settings.put("http.nonProxyHosts", proxyPort == null ? null : "localhost|127.*");
        settings.put("javax.net.ssl.trustStore", store);
        settings.put("javax.net.ssl.trustStorePassword", store == null ? null : new String(PASSWORD));
        settings.put("javax.net.ssl.trustStoreType", store == null ? null : "PKCS12");
        settings.forEach((key, value) -> {
            if (value == null) System.clearProperty(key);
            else System.setProperty(key, value);
        });
        try {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The trust store (PKCS12, password "standin") that holds the stand-in's certificate, for javax.net.ssl.trustStore. */
    public static synchronized File trustStore() throws IOException {
        certificate();
        return trustStore;
    }

    /** Makes the key store with the stand-in's certificate for every host StandInServer serves, and its trust store. */
    private static synchronized File certificate() throws IOException {
        if (keyStore != null) return keyStore;
        File dir = Files.createTempDirectory("standin-tls").toFile();
        File keys = new File(dir, "standin.p12");
        List<String> command = new ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "standin",
                "-keyalg", "EC", "-groupname", "secp256r1", "-sigalg", "SHA256withECDSA", "-dname", "CN=stand-in", "-validity", "30",
                "-ext", "SAN=dns:" + String.join(",dns:", StandInServer.HOSTS), "-storetype", "PKCS12", "-keystore", keys.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD)));
        try {
            Process keytool = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + out);
            KeyStore k = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                k.load(in, PASSWORD);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("standin", k.getCertificate("standin"));
            File trusted = new File(dir, "standin-trust.p12");
            try (OutputStream o = new FileOutputStream(trusted)) {
                trust.store(o, PASSWORD);
            }
            for (File f : new File[] {keys, trusted, dir}) f.deleteOnExit();
            trustStore = trusted;
            return keyStore = keys;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = head(in);
            String line = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            String[] request = line.split(" ");
            if (request.length < 3) {
                client.close();
                return;
            }
            if (request[0].equals("CONNECT")) {
                String host = request[1].replaceFirst(":\\d+$", "");
                OutputStream out = client.getOutputStream();
                if (!server.serves(host)) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    client.close();
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                pipe(ssl, ssl.getInputStream(), new byte[0]);
            } else {
                String host = URI.create(request[1]).getHost();
                if (host == null || !server.serves(host)) {
                    client.close();
                    return;
                }
                pipe(client, in, head);
            }
        } catch (IOException | RuntimeException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Hands the client's bytes (after those already read) to StandInServer and its answers back, until either side closes. */
    private void pipe(Socket client, InputStream in, byte[] read) throws IOException {
        Socket upstream = new Socket(InetAddress.getByName("127.0.0.1"), server.port());
        upstream.getOutputStream().write(read);
        Thread back = daemon(() -> copy(upstream, client), "stand-in proxy answer");
        back.start();
        try {
            in.transferTo(upstream.getOutputStream());
        } catch (IOException ignored) {
            // either side closed
        } finally {
            upstream.close();
            client.close();
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // either side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** The request's head, read a byte at a time up to its blank line, so nothing after it is taken from the stream. */
    private static byte[] head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, matched = 0;
        while (matched < 4 && (b = in.read()) != -1) {
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
        }
        return head.toByteArray();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
