/*
 * Returns a text classifier for a TextView. An explicitly set classifier wins; otherwise the
 * system classifier comes from the view context's TextClassificationManager, or
 * TextClassifier.NO_OP when that service is absent.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHelper {
    public TextClassifier textClassifier;
    public TextView textView;

    public TextClassifierHelper(TextView textView) {
        this.textView = NullChecks.checkNotNull(textView);
    }

    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = this.textClassifier;
        // The system classifier is not cached and is looked up again on each call; setting null
        // brings back that fallback.
        return textClassifier == null ? Api28Impl.getSystemClassifier(this.textView) : textClassifier;
    }

    public void setTextClassifier(TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }

    public static final class Api28Impl {
        public static TextClassifier getSystemClassifier(TextView textView) {
            TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
    }
}
