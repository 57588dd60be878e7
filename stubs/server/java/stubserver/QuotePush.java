// Stand-in for the UDP quote push server (push.quotes.example:9001, see util/AppUtil): a client
// subscribes with "sub:" and its symbols (market keys or codes joined by "|"), keeps the
// subscription alive with heartbeats, and gets each matching instrument's moving quote twice a
// second. A subscription ends 30 s after the client was last heard.
package stubserver;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class QuotePush {

    private final DatagramSocket socket;
    private final Map<SocketAddress, List<String>> symbols = new ConcurrentHashMap<>();
    private final Map<SocketAddress, Long> heard = new ConcurrentHashMap<>();

    QuotePush() throws Exception {
        socket = new DatagramSocket(9001, InetAddress.getByName("127.0.0.1"));
        daemon(this::receive);
        daemon(this::push);
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private void receive() {
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (text.startsWith("sub:")) {
                    symbols.put(packet.getSocketAddress(), Arrays.asList(text.substring(4).split("\\|")));
                }
                heard.put(packet.getSocketAddress(), System.currentTimeMillis());
            } catch (Exception e) {
                return;
            }
        }
    }

    private void push() {
        while (true) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            try {
                long now = System.currentTimeMillis();
                for (Map.Entry<SocketAddress, List<String>> subscriber : symbols.entrySet()) {
                    if (now - heard.getOrDefault(subscriber.getKey(), 0L) > 30000) {
                        symbols.remove(subscriber.getKey());
                        continue;
                    }
                    for (JSONObject instrument : StubServer.instruments()) {
                        if (subscriber.getValue().contains(instrument.getString("ExCode"))
                                || subscriber.getValue().contains(instrument.getString("Code"))) {
                            byte[] quote = StubServer.quote(instrument, now / 1000).toString()
                                    .getBytes(StandardCharsets.UTF_8);
                            socket.send(new DatagramPacket(quote, quote.length, subscriber.getKey()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
