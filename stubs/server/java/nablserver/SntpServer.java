/*
 * Part of the stand-in server (stubs/server): an SNTP responder (RFC 4330) on a UDP port of this machine
 * that answers every request with this machine's clock, for the trusted-time stand-in (system property
 * nabl.ntp=host:port points the app at it).
 */
package nablserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class SntpServer implements AutoCloseable {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    private final DatagramSocket socket;

    public SntpServer(int port) throws SocketException {
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "sntp");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                long received = System.currentTimeMillis();
                byte[] answer = new byte[48];
                answer[0] = 0x24; // leap indicator 0, version 4, mode 4 (server)
                answer[1] = 1;    // stratum 1
                System.arraycopy(buffer, 40, answer, 24, 8); // originate = client's transmit time
                writeTime(answer, 16, received);
                writeTime(answer, 32, received);
                writeTime(answer, 40, System.currentTimeMillis());
                socket.send(new DatagramPacket(answer, answer.length, request.getAddress(), request.getPort()));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private static void writeTime(byte[] packet, int offset, long millis) {
        long seconds = millis / 1000 + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            packet[offset + i] = (byte) (seconds >>> (24 - 8 * i));
            packet[offset + 4 + i] = (byte) (fraction >>> (24 - 8 * i));
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
