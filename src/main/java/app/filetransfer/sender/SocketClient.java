/*
 * TCP client for the sender side. connect creates a socket, binds it to any local address and
 * connects to the given host on port 8888. openOutputStream then hands the socket's output stream
 * to a FileSendWriter callback, and closeSocket closes the socket. connect must run first, because
 * the other two read the socket field it sets. Errors are logged or printed rather than thrown.
 */
package app.filetransfer.sender;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Objects;

public final class SocketClient {
    public Socket socket;

    /**
     * Marker type for the stream callback; openOutputStream casts it to FileSendWriter, so any
     * other implementation fails the cast.
     */
    public interface StreamCallback {
    }

    public final void closeSocket() {
        try {
            try {
                // With no socket yet, requireNonNull throws and the outer catch prints it; a
                // socket that is already closed is left alone.
                if (!Objects.requireNonNull(this.socket == null ? null : Boolean.valueOf(this.socket.isClosed()))) {
                    Socket socket2 = this.socket;
                    if (socket2 != null) {
                        socket2.close();
                    }
                    Log.i("findExcept", "doInBackground: !mClient?.isClosed!! = done ");
                } else {
                    Log.i("findExcept", "doInBackground: !mClient?.isClosed!! = shit mann ");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void openOutputStream(StreamCallback callback) {
        try {
            // Only a connected socket is written to; otherwise the socket is closed instead.
            if (Objects.requireNonNull(this.socket == null ? null : Boolean.valueOf(this.socket.isConnected()))) {
                Log.i("sendCoroInside", "doInBackground: coroutine inside 11 connected ");
                try {
                    Socket socket2 = this.socket;
                    OutputStream it = socket2 == null ? null : socket2.getOutputStream();
                    Objects.requireNonNull(it);
                    ((FileSendWriter) callback).writeTo(it);
                } catch (IOException e) {
                    Log.i("sendCoroInside", "doInBackground: coroutine 3333 outPutStream " + e + " ");
                    e.printStackTrace();
                }
            } else {
                Log.i("sendCoroInside", "doInBackground: coroutine inside 11 DisConnected ");
                closeSocket();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void connect(String ipString) {
        Log.i("sendCoroInside", "doInBackground: ipAddress " + ipString + "   ");
        try {
            Socket socket2 = new Socket();
            this.socket = socket2;
            // Reuse is set before bind, which it must be to take effect; bind(null) picks an
            // ephemeral local port.
            socket2.setReuseAddress(true);
            Socket socket3 = this.socket;
            if (socket3 != null) {
                socket3.bind(null);
            }
        } catch (IOException e) {
            Log.i("sendCoroInside", "doInBackground: startSocketConnection 000 " + e);
            e.printStackTrace();
        }
        try {
            Socket socket4 = this.socket;
            if (socket4 != null) {
                // Both buffers are 65536 bytes (64 KiB) and are set before connect.
                socket4.setSendBufferSize(65536);
            }
            Socket socket5 = this.socket;
            if (socket5 != null) {
                socket5.setReceiveBufferSize(65536);
            }
            Socket socket6 = this.socket;
            if (socket6 != null) {
                // Connect has no timeout, so it blocks until it succeeds or fails; a failure is
                // only logged, leaving an unconnected socket for openOutputStream to detect.
                socket6.connect(new InetSocketAddress(ipString, 8888));
            }
        } catch (IOException e2) {
            Log.i("sendCoroInside", "doInBackground: startSocketConnection " + e2);
            e2.printStackTrace();
        }
    }
}
