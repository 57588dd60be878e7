// Stand-in for the app's UDP push servers: the quote push (push.quotes.example:9001, see
// util/AppUtil) and the live-news push (push.example:9002, see util/LiveNewsSocket). A client
// subscribes with "sub:" and its symbols (joined by "|"), keeps the subscription alive with
// heartbeats, and twice a second gets the packets that the push's source gives for its symbols
// and the number of ticks since it subscribed. A subscription ends 30 s after the client was last
// heard.
package stubserver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class UdpPush {

    /** The packets a subscriber gets at one tick. */
    interface Source {
        List<String> packets(List<String> symbols, int tick) throws Exception;
    }

    private final DatagramSocket socket;
    private final Source source;
    private final Map<SocketAddress, List<String>> symbols = new ConcurrentHashMap<>();
    private final Map<SocketAddress, Integer> ticks = new ConcurrentHashMap<>();
    private final Map<SocketAddress, Long> heard = new ConcurrentHashMap<>();

    UdpPush(int port, Source source) throws Exception {
        this.socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        this.source = source;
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
                    ticks.put(packet.getSocketAddress(), 0);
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
                    int tick = ticks.merge(subscriber.getKey(), 1, Integer::sum);
                    for (String text : source.packets(subscriber.getValue(), tick)) {
                        byte[] packet = text.getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(packet, packet.length, subscriber.getKey()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
