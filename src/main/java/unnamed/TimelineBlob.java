package unnamed;

import com.google.protobuf.ByteString;
import com.mw.BadParameterException;
import com.mw.BlobParsingException;

import java.util.ArrayList;
import java.util.Arrays;

public class TimelineBlob {
    public final BlobCallback callback;
    public boolean continuation;
    public ArrayList<SignedEntry> entries;

    /**
     * Surface ID of the previous blob.
     */
    public final String previousSurfaceId;
    public int sequence;

    public String surfaceId;

    public final boolean skipValidation;
    public String timelineId;
    public final SignatureVerifier verifier;

    public String version;

    public final byte[] blob;

    /**
     * Creates a timeline blob.
     *
     * @param blob the byte array of the protobuf blob containing timeline data
     * @param skipValidation if true, skip the checks on the blob's valid time
     * @param previousSurfaceId the previous blob's surface id
     * @throws BadParameterException if the caller passes bad parameter
     * @throws BlobParsingException if the caller fails to parse the blob
     */
    public TimelineBlob(
        final byte[] blob, boolean skipValidation, String previousSurfaceId,
        SignatureVerifier verifier, BlobCallback callback
    ) throws BadParameterException, BlobParsingException {
        // Only the verifier is checked for null. A null blob fails on its length below, and a null
        // callback only skips the notification in parse.
        if (verifier == null) {
            throw new BadParameterException("null parameter is not allowed");
        }
        // The limit is 2 MiB (2 * 1024 * 1024 bytes). The array is kept as given, not copied.
        if (blob.length > 2097152) {
            throw new BlobParsingException("blob is too large");
        }
        if (blob.length == 0) {
            throw new BlobParsingException("blob is empty");
        }

        this.blob = blob;
        this.skipValidation = skipValidation;
        this.previousSurfaceId = previousSurfaceId;
        this.verifier = verifier;
        this.callback = callback;
    }

    /**
     * {@code unsigned int} replacement as Java long
     *
     * @param val 32-bit signed integer
     * @return unsigned value as {@code long} type in Java
     */
    public static long toUnsigned(int val) {
        // Reads the 32 bits as unsigned: -1 becomes 4294967295.
        return 0xFFFFFFFFL & val;
    }

    /**
     * Verify the blob's signature.
     *
     * @param data Parsed data
     * @param signature Raw signature
     * @throws BlobParsingException if signature fails to be verified
     */
    public void verifySignature(TlData data, ByteString signature) throws BlobParsingException {
        if (signature.isEmpty()) {
            throw new BlobParsingException("blob has no signature");
        }

        byte[] computedSignature = this.verifier.computeSignature(data.getSignedData());
        if (computedSignature == null || computedSignature.length == 0) {
            throw new BlobParsingException("computed signature is null or empty");
        }

        if (!Arrays.equals(signature.toByteArray(), computedSignature)) {
            throw new BlobParsingException("blob has bad signature");
        }
    }

    public int getSequence() {
        return sequence;
    }

    public String getSurfaceId() {
        return surfaceId;
    }

    public ArrayList<SignedEntry> getEntries() {
        return entries;
    }

    public boolean isContinuation() {
        return continuation;
    }

    /**
     * Parse Protobuf {@link TlDataEnvelope} data.
     *
     * @throws BlobParsingException if it fails to parse the blob
     */
    public void parse() throws BlobParsingException {
        TlDataEnvelope envelope;
        try {
            // Any parse failure is reported as a BlobParsingException.
            envelope = TlDataEnvelope.parseFrom(blob);
        } catch (Exception e) {
            throw new BlobParsingException("protobuf parsing error");
        }

        if (!envelope.hasTlData()) {
            throw new BlobParsingException("blob has empty timeline");
        }

        // version and timelineId are set before the signature check, so they keep their values
        // even when verification throws.
        version = envelope.getVersion();

        TlData data = envelope.getTlData();
        timelineId = data.getTimelineId();
        verifySignature(data, envelope.getTlSignature());

        // The blob is checked against the current time only after its signature passes.
        if (!skipValidation) {
            long now = System.currentTimeMillis() / 1000;
            // Times are in seconds, with 180 s of tolerance on each side. With creation and
            // validFrom both at 1000, the blob is accepted for now in 820..1180.
            long createdAtLimit = toUnsigned(data.getCreationTime()) + 180L;
            long validFromLimit = toUnsigned(data.getValidFrom()) - 180L;
            if (now < validFromLimit) {
                throw new BlobParsingException("blob is not valid yet");
            } else if (now > createdAtLimit) {
                throw new BlobParsingException("blob has expired");
            }
        }

        surfaceId = data.getSurfaceId();
        sequence = data.getKind();

        // An empty entry list is allowed only for a continuation.
        if (data.getEntryCount() == 0 && !data.isContinuation()) {
            throw new BlobParsingException("blob has no timeline entry");
        }

        // A continuation must carry the previous blob's surface ID. Its entries stay null.
        if (data.isContinuation()) {
            if (previousSurfaceId == null || previousSurfaceId.isEmpty()) {
                throw new BlobParsingException("undefined previous surface ID");
            }

            if (!previousSurfaceId.equals(data.getSurfaceId())) {
                throw new BlobParsingException("inconsistent surface ID");
            }

            continuation = true;
            return;
        }

        entries = new ArrayList<>(1);

        for (int i = 0; i < data.getEntryCount(); i++) {
            TimelineEntry entry = data.getEntry(i);
            entries.add(new SignedEntry(entry.getSignature().toByteArray(), entry.getPayload()));
        }

        // Notified only after entries are built, and only when time validation ran.
        if (!skipValidation && callback != null) {
            callback.onBlobParsed(blob);
        }
    }
}
