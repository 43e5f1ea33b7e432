/*
 * Turns the transport's byte stream into SessionMessage objects and wraps outgoing messages in
 * frames. As the transport's DataListener, it gets byte chunks in onData. It splits each chunk at
 * every frame-start byte and feeds the pieces into current, the frame being rebuilt, which can
 * span several calls. processCurrent checks the state of current after each piece: complete frames
 * become messages for the FrameListener, invalid ones become a 400 error, and pending ones are
 * kept for the next chunk. For sending, a message is wrapped in a BinaryFrame or a
 * LengthPrefixedFrame, encoded and passed to the transport.
 */
package transport.framing;

import app.device.CarDataUtils;
import app.device.CeaError;
import cea.session.transport.InvalidMessageException;
import cea.session.transport.SessionMessage;
import transport.core.DataListener;
import transport.core.Transport;
import app.config.foundation.core.logging.Logger;

import com.obreno.cd2.careasyapps.kernel.transport.message.CeaTransportMsgState;

import java.util.ArrayList;
import java.util.Arrays;

public class FrameParser implements DataListener {

    public FrameListener listener;
    public Transport transport;
    /**
     * Frame still being reassembled, kept between onData calls; null means the next piece must
     * start a new frame.
     */
    public TransportFrame current;

    /**
     * Start-of-frame markers that select LengthPrefixedFrame (A5) or BinaryFrame (B5).
     */
    public static final byte SOF_A5 = (byte) 0xA5;
    public static final byte SOF_B5 = (byte) 0xB5;
    public static final byte RAW_PREFIX_FIRST = (byte) 0x53;
    public static final byte RAW_PREFIX_SECOND = (byte) 0x41;

    /**
     * A piece that starts a frame replaces current, even when current is still pending; other
     * pieces are added to current. When no frame is open, a leading piece without a marker is
     * dropped, because neither frame type is created for it.
     */
    @Override
    public void onData(byte[] data) {
        int i = 0;
        // A chunk that begins with the two raw prefix bytes, arriving while no frame is open, goes
        // whole to onRawData and is not parsed as frames.
        if ((current == null) && (data != null) && (data.length > 2) && (data[0] == RAW_PREFIX_FIRST) && (data[1] == RAW_PREFIX_SECOND)) {
            Logger.INSTANCE.debug("onData: Acme message received");
            if (listener != null) listener.onRawData(data);
            return;
        }

        // Marker bytes inside a payload also split the chunk. While current is pending those
        // pieces are appended back in order, so the frame is rebuilt whole.
        ArrayList<byte[]> frames = splitFrames(data);
        while (i < frames.size()) {
            // An empty piece also clears current, which drops any partial frame.
            if (current == null || frames.get(i) == null || frames.get(i).length == 0) {
                if (current != null) {
                    current = null;
                }

                if (frames.get(i) != null && frames.get(i).length != 0 && frames.get(i)[0] == SOF_A5) {
                    current = new LengthPrefixedFrame(frames.get(i), false);
                }
                if (frames.get(i) != null && frames.get(i).length != 0 && frames.get(i)[0] == SOF_B5) {
                    current = new BinaryFrame(frames.get(i), false);
                }
                processCurrent();
            } else {
                current.addData(frames.get(i));
                processCurrent();
            }
            i++;
        }
    }

    @Override
    public void onError(CeaError error) {
        Logger.INSTANCE.debug("onError: ");
        if (listener != null) listener.onError(error);
    }

    /**
     * Registers itself as the transport's data listener, so incoming bytes reach onData from then
     * on.
     */
    public FrameParser(Transport transport, FrameListener listener) {
        this.transport = transport;
        transport.setDataListener(this);
        this.listener = listener;
    }

    /**
     * Version "2" messages and messages with raw data use BinaryFrame; raw data is attached with
     * the encrypt flag. All other messages use the length-prefixed form. Returns the transport's
     * send result.
     */
    public boolean send(SessionMessage message, boolean encrypt) {
        TransportFrame frame;
        // Version 2 messages and messages with raw data use the binary frame
        if (message.getVersion().startsWith("2") || message.hasRawData()) {
            frame = new BinaryFrame(message.toBytes(), true);
            if (message.hasRawData()) {
                ((BinaryFrame) frame).configure(message.getRawData(), encrypt);
            }
        } else
            frame = new LengthPrefixedFrame(message.toBytes(), true);

        return transport.send(frame.encode());
    }

    public boolean sendRaw(byte[] raw) {
        return transport.send(raw);
    }

    /**
     * Acts only on the state set by the latest addData or constructor call. It clears current once
     * a frame is delivered or rejected, but only when a listener is set.
     */
    public final void processCurrent() {
        if (current != null) {
            if (current.getState() == CeaTransportMsgState.PENDING) {
                // A binary frame can deliver its body early through onPendingBinary while current
                // stays open for the rest of its data.
                if ((current instanceof BinaryFrame) && ((BinaryFrame) current).isPendingBinary()) {
                    if (listener != null) {
                        try {
                            SessionMessage message = new SessionMessage(current.getBody());
                            listener.onPendingBinary(message);
                        } catch (InvalidMessageException e) {
                            Logger.INSTANCE.debug(String.format("Invalid body for pending binary: %s", current != null ? CarDataUtils.toHex(current.getBody()) : ""));
                        }
                    }
                }
            } else if (current.getState() == CeaTransportMsgState.INVALID) {
                if (listener != null) {
                    // The whole invalid frame is logged as hex before current is cleared and a 400
                    // error is reported.
                    CarDataUtils.LogPrinter.printLong(
                            CarDataUtils.toHex(current.encode()),
                            s -> Logger.INSTANCE.debug("Invalid data bytes received -> " + s));
                    current = null;
                    listener.onError(new CeaError(400));
                }
            } else if (current.getState() == CeaTransportMsgState.COMPLETE) {
                if (listener != null) {
                    if (current instanceof LengthPrefixedFrame) {
                        try {
                            // The message is built before current is cleared, so if parsing fails
                            // the log line can still encode current's bytes.
                            SessionMessage msg = new SessionMessage(current.getBody());
                            current = null;
                            listener.onMessage(msg);
                        } catch (InvalidMessageException e) {
                            Logger.INSTANCE.debug(String.format("Invalid data bytes received: %s", current != null ? CarDataUtils.toHex(current.encode()) : ""));
                            current = null;
                            listener.onError(new CeaError(400));
                        }
                    }

                    // After the branch above, current is null, so at most one of the two branches
                    // handles a frame.
                    if (current instanceof BinaryFrame) {
                        try {
                            SessionMessage msg = new SessionMessage(current.getBody());
                            // Raw data is attached only when the binary frame carried some.
                            if (((BinaryFrame)current).getRawData().length > 0) {
                                msg.setRawData(((BinaryFrame)current).getRawData());
                            }
                            current = null;
                            listener.onMessage(msg);
                        } catch (InvalidMessageException e) {
                            Logger.INSTANCE.debug(String.format("Invalid data bytes received: %s", current != null ? CarDataUtils.toHex(current.encode()) : ""));
                            current = null;
                            listener.onError(new CeaError(400));
                        }
                    }
                }
            }

        }
    }

    /**
     * Counts the bytes equal to value; findMarkers uses the count to size its array.
     */
    public final int countByte(byte data[], byte value) {
        int counter = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == value) counter++;
        }
        return counter;
    }

    /**
     * Returns the first index at or after offset whose byte equals value, or -1 if there is none.
     */
    public final int indexOfByte(byte data[], int offset, byte value) {
        for (int i = offset; i < data.length; i++) {
            if (data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the positions of every A5 and B5 byte in order; for {10, A5, 00, B5} it returns [1,
     * 3].
     */
    public final int[] findMarkers(byte[] data) {
        int[] markers = new int[countByte(data, SOF_A5) + countByte(data, SOF_B5)];
        int counter = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == SOF_A5 || data[i] == SOF_B5) {
                markers[counter++] = i;
            }
        }
        return markers;
    }

    /**
     * Cuts data at each marker position, so each piece from a marker runs to the next marker. For
     * {10, A5, 00, B5, 20} the result is {10}, {A5, 00}, {B5, 20}; with no marker, the whole array
     * is returned as one piece.
     */
    public final ArrayList<byte[]> splitFrames(byte[] data) {
        ArrayList<byte[]> frames = new ArrayList<>();
        int markers[] = findMarkers(data);

        if (markers.length == 0) {
            frames.add(data);
            return frames;
        }

        int initialOffset = 0;
        // Bytes before the first marker become their own piece, which onData appends to an open
        // frame.
        if (markers[0] > 0) {
            initialOffset = markers[0];
            frames.add(Arrays.copyOfRange(data, 0, initialOffset));
        }

        for (int i = 0; i < markers.length; i++) {
            int start = markers[i];
            if (i < markers.length-1) {
                int end = markers[i + 1];
                frames.add(Arrays.copyOfRange(data, start, end));
            } else {
                int end = data.length;
                frames.add(Arrays.copyOfRange(data, start, end));
            }
        }

        return frames;
    }
}
