/*
 * Wraps the character card layout and looks up its card and image once, in the constructor. bind
 * wraps an existing view with no binding component, and inflate builds the layout first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import com.ug.eon.android.R;

/**
 * Binding of layout/character_item.xml: one character card of a custom catalogue.
 */
public class CharacterItemBinding extends SimpleViewBinding {
    public final CardView characterCardView;
    public final ImageView characterImage;

    public CharacterItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the id is not in the view, so a view without these ids
        // leaves both fields null.
        this.characterCardView = root.findViewById(R.id.characterCardView);
        this.characterImage = root.findViewById(R.id.characterImage);
    }

    public static CharacterItemBinding bind(View view) {
        return new CharacterItemBinding(null, view);
    }

    public static CharacterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.character_item, parent, attachToParent));
    }
}
