/*
 * Script builtin "log", which evaluates its arguments in the calling scope and forwards one call
 * to the host's logger, always returning UNDEFINED. With a single argument, that argument is the
 * message at priority 3. Otherwise the first argument is a level number, the second is the
 * message, and up to three more become string parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction
        extends NamedFunction
{
    public final LogHost host;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public LogFunction(final LogHost host, final boolean firstFlag, final boolean secondFlag) {
        super("log");
        this.host = host;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Value invoke(final Scope scope, final List list) {
        // Fails before any argument is evaluated when the list is empty.
        FunctionUtils.checkMinArgs("log", 1, list);
        final int i = list.size();
        int tag = 3;
        if (i == 1) {
            LogHost.getLogger(this.host).log(3, scope.evaluate((Value) list.get(0)).asString(), Collections.emptyList(), this.firstFlag, this.secondFlag);
            return Value.UNDEFINED;
        }
        // Map the level argument to a log priority
        switch (FunctionUtils.toInt(scope.evaluate((Value) list.get(0)).asNumber())) {
            case 3: {
                tag = 1;
                break;
            }
            case 2: {
                tag = 4;
                break;
            }
            case 6: {
                tag = 2;
                break;
            }
            case 5: {
                tag = 5;
                break;
            }
        }
        final String message = scope.evaluate((Value) list.get(1)).asString();
        if (list.size() == 2) {
            LogHost.getLogger(this.host).log(tag, message, Collections.emptyList(), this.firstFlag, this.secondFlag);
            return Value.UNDEFINED;
        }
        final ArrayList list2 = new ArrayList<Object>();
        // Only indexes 2 to 4 are read. For log(6, "m", a, b, c, d) the logger gets priority 2 and
        // parameters a, b and c, and d is never evaluated.
        for (int j = 2; j < Math.min(list.size(), 5); ++j) {
            list2.add(scope.evaluate((Value) list.get(j)).asString());
        }
        LogHost.getLogger(this.host).log(tag, message, list2, this.firstFlag, this.secondFlag);
        return Value.UNDEFINED;
    }
}
