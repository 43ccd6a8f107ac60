/*
 * Decrypts bytes from a wrapped upstream source with AES in CBC mode while they are read, and
 * implements the same interface as that upstream. f builds a decrypting cipher from the stored key
 * and IV, wraps upstream in an UpstreamInputStream inside a CipherInputStream and opens it. read
 * then pulls decrypted bytes from that stream, and close drops the stream and closes upstream. q,
 * h and getUri forward straight to upstream, so they work whether or not f has been called.
 */
package unnamed;

import android.net.Uri;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDataSource implements com.google.android.exoplayer2.upstream.a
{
    public final com.google.android.exoplayer2.upstream.a upstream;
    public final byte[] key;
    public final byte[] iv;
    /**
     * Set by f and cleared by close; while it is null, read fails its non-null check and close
     * does nothing.
     */
    public CipherInputStream cipherStream;
    
    public AesDataSource(final com.google.android.exoplayer2.upstream.a upstream, final byte[] key, final byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }
    
    @Override
    public void close() {
        if (cipherStream != null) {
            cipherStream = null;
            upstream.close();
        }
    }
    
    @Override
    public final void q(final DataTransferListener listener) {
        NullChecks.requireNonNull(listener);
        upstream.q(listener);
    }
    
    @Override
    public final Map<String, List<String>> h() {
        return upstream.h();
    }
    
    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }
    
    /**
     * The cipher is built and initialized before upstream is touched, so a bad key or IV fails as
     * a RuntimeException without opening upstream. AES needs a 16, 24 or 32 byte key and CBC a 16
     * byte IV; any other length makes init throw.
     */
    @Override
    public final long f(final com.google.android.exoplayer2.upstream.b dataSpec) {
        Cipher instance;
        try {
            instance = this.createCipher();
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
            throw new RuntimeException((Throwable)ex);
        }
        final SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, ivParameterSpec);
        }
        catch (InvalidKeyException | InvalidAlgorithmParameterException ex2) {
            throw new RuntimeException((Throwable)ex2);
        }
        final UpstreamInputStream inputStream = new UpstreamInputStream(upstream, dataSpec);
        // cipherStream is assigned before open, so if open throws, a later close still sees a
        // non-null stream and closes upstream.
        cipherStream = new CipherInputStream(inputStream, instance);
        inputStream.open();
        // Returns -1 as the length instead of working out the decrypted size.
        return -1L;
    }
    
    @Override
    public final int read(final byte[] buffer, final int offset, final int length) {
        try {
            NullChecks.requireNonNull(cipherStream);
            final int read = cipherStream.read(buffer, offset, length);
            // CipherInputStream signals end of data with a negative count, which is passed on as
            // -1; checked exceptions from the stream, such as IOException, are rethrown unchanged
            // through sneakyThrow.
            if (read < 0) {
                return -1;
            }
            return read;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Public and non-final, so a subclass can return another Cipher; if no installed provider
     * offers this transformation, f wraps the exception in a RuntimeException.
     */
    public Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    // Rethrows checked exceptions that the overridden read does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
