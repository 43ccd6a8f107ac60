/*
 * Writes a message to a stream with its size in front, and provides a builder base class with a
 * byte-limited stream wrapper. f computes the size once from e() and uses that one value both to
 * size the CodedOutputStream and as the first value written, so the prefix and the body that
 * i(codedOutput) writes agree. LimitedInputStream tracks a remaining-byte budget in limit and
 * reduces it after every read or skip.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractMessageLite implements MessageLite {
    public int memoizedSize = 0;

    /**
     * Writes the serialized size of the message followed by the message itself.
     */
    public void f(OutputStream outputStream) {
        // The size is read once and reused below; computing it separately for the buffer and the
        // prefix could give two different values if the message changed in between.
        int serializedSize = e();
        CodedOutputStream codedOutput = CodedOutputStream.J(outputStream,
                CodedOutputStream.u(CodedOutputStream.v(serializedSize) + serializedSize));
        // The size has to be written before i(codedOutput) writes the body, because a reader of
        // this format takes the count first to know where the message ends.
        codedOutput.o0(serializedSize);
        i(codedOutput);
        codedOutput.I();
    }

    public UninitializedMessageException a() {
        // The exception is only created here, not thrown; callers decide whether to throw it.
        return new UninitializedMessageException(this);
    }

    /**
     * A partial implementation of the {@link MessageLite.Builder} interface.
     */
    @SuppressWarnings("unchecked")
    public abstract static class AbstractMessageBuilder<BuilderType extends AbstractMessageBuilder>
            implements MessageLite.Builder {

        /**
         * Creates an {@link UninitializedMessageException} for the given message.
         */
        public static UninitializedMessageException newUninitializedMessageException(
                MessageLite message) {
            return new UninitializedMessageException(message);
        }

        @Override
        public abstract BuilderType e1(CodedInputStream input,
                                       ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

        /**
         * An InputStream which reads from some other InputStream
         * but is limited to a particular number of bytes.
         */
        public static final class LimitedInputStream extends FilterInputStream {
            /**
             * Bytes still allowed to pass through; it only goes down, and once it reaches 0 every
             * read returns -1 without touching the wrapped stream.
             */
            public int limit;

            public LimitedInputStream(InputStream in,
                                      int limit) {
                super(in);
                this.limit = limit;
            }

            @Override
            public int available() throws IOException {
                // Reports no more than the remaining budget, so a caller never expects bytes past
                // the limit.
                return Math.min(super.available(), limit);
            }

            @Override
            public int read() throws IOException {
                if (limit <= 0) {
                    return -1;
                }
                int result = super.read();
                // A -1 end-of-stream result must not reduce the budget, so only a real byte
                // counts.
                if (result >= 0) {
                    --limit;
                }
                return result;
            }

            @Override
            public long skip(long n) throws IOException {
                // The request is capped at limit before the wrapped stream sees it, so skipping
                // can never move past the limited region.
                long result = super.skip(Math.min(n, limit));
                if (result >= 0) {
                    limit -= result;
                }
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (limit <= 0) {
                    return -1;
                }
                // For example, with limit 5 and a request for 10 bytes, only 5 are asked for; if 3
                // arrive, limit drops to 2.
                len = Math.min(len, limit);
                int result = super.read(b, off, len);
                if (result >= 0) {
                    limit -= result;
                }
                return result;
            }
        }
    }
}
