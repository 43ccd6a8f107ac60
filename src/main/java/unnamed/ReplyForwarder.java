/*
 * Pushes the body of each text, image or link reply into a string subject and returns true; other
 * replies and every error return false.
 */
package unnamed;

public class ReplyForwarder implements ResultListener {

    public final Subject<String> sink;

    public ReplyForwarder(Subject<String> sink) {
        this.sink = sink;
    }

    @Override
    public boolean onReply(Reply reply) {
        if (reply.isText() || reply.isImage() || reply.isLink()) {
            sink.next(reply.getBody());
            return true;
        }
        return false;
    }

    @Override
    public boolean onError(Exception e) {
        return false;
    }
}
