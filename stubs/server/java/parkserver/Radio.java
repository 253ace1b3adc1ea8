package parkserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A station's live stream, as the music player gets it from the stream URL of the station lookup: a live HLS media
 * playlist ({@code /stations/{id}/live.m3u8}) of the last {@value #WINDOW} segments of {@value #SECONDS} s, counted
 * from the epoch, and each segment ({@code /stations/{id}/{n}.ts}) as MPEG-TS: silent AAC (ADTS) and, at its start,
 * the now-playing song as an ID3 tag (TPE1 artist, TIT2 title, TXXX {@code amgArtworkURL="..."}), the station's
 * {@code songs} taking turns, one a segment.
 */
final class Radio {
    static final int SECONDS = 10;
    static final int WINDOW = 3;

    private static final int PMT_PID = 0x1000;
    private static final int AUDIO_PID = 0x101;
    private static final int ID3_PID = 0x102;
    /** One silent AAC-LC frame (stereo, 44.1 kHz, 1024 samples) with its ADTS header. */
    private static final byte[] SILENT_FRAME = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x1F, (byte) 0xFC,
            0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};

    private Radio() {
    }

    static String playlist(long nowMillis) {
        long last = nowMillis / 1000 / SECONDS;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + (last - WINDOW + 1) + "\n");
        for (long n = last - WINDOW + 1; n <= last; n++) {
            m3u8.append("#EXTINF:").append(SECONDS).append(".0,\n").append(n).append(".ts\n");
        }
        return m3u8.toString();
    }

    /** Segment n of the station: its song is songs[n % count]; null when the station has no songs. */
    static byte[] segment(JsonNode station, long n) {
        JsonNode songs = station.path("songs");
        if (songs.size() == 0) {
            return null;
        }
        JsonNode song = songs.get((int) (n % songs.size()));
        long pts = n * SECONDS * 90_000L % (1L << 33);
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        packets(ts, 0, 0, section(0x00, 1, new byte[]{0x00, 0x01, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID}));
        packets(ts, PMT_PID, 0, section(0x02, 1, new byte[]{(byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0x00,
                0x0F, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0x00,
                0x15, (byte) (0xE0 | ID3_PID >> 8), (byte) ID3_PID, (byte) 0xF0, 0x00}));
        packets(ts, ID3_PID, 0, pes(0xBD, pts, id3(song.path("artist").asText(), song.path("title").asText(),
                song.path("artwork").asText())));
        int frames = SECONDS * 44_100 / 1024;
        int counter = 0;
        for (int i = 0; i < frames; i += 43) {
            ByteArrayOutputStream audio = new ByteArrayOutputStream();
            for (int j = i; j < Math.min(frames, i + 43); j++) {
                audio.writeBytes(SILENT_FRAME);
            }
            counter = packets(ts, AUDIO_PID, counter, pes(0xC0, pts + i * 1024L * 90_000 / 44_100, audio.toByteArray()));
        }
        return ts.toByteArray();
    }

    /** An ID3v2.4 tag with the song's artist, title and artwork. */
    private static byte[] id3(String artist, String title, String artwork) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frame(frames, "TPE1", text(artist));
        frame(frames, "TIT2", text(title));
        frame(frames, "TXXX", text("\0amgArtworkURL=\"" + artwork + "\""));
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        tag.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0});
        tag.writeBytes(syncsafe(frames.size()));
        tag.writeBytes(frames.toByteArray());
        return tag.toByteArray();
    }

    private static byte[] text(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[utf8.length + 1];
        data[0] = 3;
        System.arraycopy(utf8, 0, data, 1, utf8.length);
        return data;
    }

    private static void frame(ByteArrayOutputStream out, String id, byte[] data) {
        out.writeBytes(id.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(syncsafe(data.length));
        out.writeBytes(new byte[]{0, 0});
        out.writeBytes(data);
    }

    private static byte[] syncsafe(int size) {
        return new byte[]{(byte) (size >> 21 & 0x7F), (byte) (size >> 14 & 0x7F), (byte) (size >> 7 & 0x7F), (byte) (size & 0x7F)};
    }

    /** A PES packet of the stream with its presentation time (90 kHz). */
    private static byte[] pes(int streamId, long pts, byte[] payload) {
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        int length = payload.length + 8;
        pes.writeBytes(new byte[]{0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length, (byte) 0x84, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)});
        pes.writeBytes(payload);
        return pes.toByteArray();
    }

    /** A PSI section (program 1, version 0) with its CRC, behind a pointer field. */
    private static byte[] section(int tableId, int id, byte[] body) {
        int length = 5 + body.length + 4;
        ByteArrayOutputStream section = new ByteArrayOutputStream();
        section.writeBytes(new byte[]{(byte) tableId, (byte) (0xB0 | length >> 8), (byte) length, (byte) (id >> 8), (byte) id,
                (byte) 0xC1, 0, 0});
        section.writeBytes(body);
        int crc = crc32(section.toByteArray());
        section.writeBytes(new byte[]{(byte) (crc >> 24), (byte) (crc >> 16), (byte) (crc >> 8), (byte) crc});
        ByteArrayOutputStream pointed = new ByteArrayOutputStream();
        pointed.write(0);
        pointed.writeBytes(section.toByteArray());
        return pointed.toByteArray();
    }

    /** The MPEG-2 CRC-32 (polynomial 0x04C11DB7, no reflection). */
    private static int crc32(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /**
     * Splits a payload into 188-byte TS packets of the PID, the first marked as a unit start, the last filled out
     * with an adaptation field; counter is the first packet's continuity counter, the next one is returned.
     */
    private static int packets(ByteArrayOutputStream out, int pid, int counter, byte[] payload) {
        for (int offset = 0; offset < payload.length; offset += 184, counter++) {
            int size = Math.min(184, payload.length - offset);
            int stuffing = 184 - size;
            out.write(0x47);
            out.write((offset == 0 ? 0x40 : 0) | pid >> 8);
            out.write(pid);
            out.write((stuffing > 0 ? 0x30 : 0x10) | counter & 0x0F);
            if (stuffing > 0) {
                out.write(stuffing - 1);
                if (stuffing > 1) {
                    out.write(0);
                    for (int i = 2; i < stuffing; i++) {
                        out.write(0xFF);
                    }
                }
            }
            out.write(payload, offset, size);
        }
        return counter;
    }
}
