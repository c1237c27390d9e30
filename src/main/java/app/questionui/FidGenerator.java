package app.questionui;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {
    // The first byte of an id keeps its low four bits and gets 0111 as its high four bits.
    public static final byte FID_HEADER_BITS = Byte.parseByte("01110000", 2);
    public static final byte FID_DATA_MASK = Byte.parseByte("00001111", 2);

    public final String generateFid() {
        UUID uuid = UUID.randomUUID();
        // Seventeen bytes: sixteen from the UUID plus one spare slot at the end.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        final byte[] fid = buffer.array();

        //     copy the first byte at the end
        fid[16] = fid[0];

        //     first 4 bit of the FID are header
        fid[0] = (byte) (fid[0] & FID_DATA_MASK | FID_HEADER_BITS);

        // base64 encoding step, then keep the first 22 characters
        final String fidAndPadding = new String(
                Base64.encode(fid, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                Charset.defaultCharset());
        // Seventeen bytes encode to 23 characters without padding; 22 characters carry 132 bits,
        // so the copied byte at the end only partly survives.
        return fidAndPadding.substring(0, 22);
    }

}
