/*
 * Fills the profile settings' two age-group rows from an AgeGroup. The younger row takes the kids
 * list, or the teen list when kids is null, and the other row takes the adult list. Each row is
 * hidden when its list is null or empty, titled by a localisation key, and shows up to two buttons
 * carrying one age string each.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.uc.android.customcontrolls.AgeGroupTextView;
import com.uc.android.model.profile.AgeGroup;
import com.ug.eon.android.R;

import java.util.List;

/**
 * Binding of layout/settings_my_profile.xml: the age groups offered to the profile name its
 * buttons (each button shows and sends its age group).
 */
public class MyProfileBinding extends SimpleViewBinding {
    protected AgeGroup ageGroup;

    public MyProfileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static MyProfileBinding bind(View view) {
        return new MyProfileBinding(null, view);
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
        rebind();
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    /**
     * Does nothing until an age group is set. The title key follows the same kids-or-teen choice
     * as the list, so kids = null and teen = [a, b] gives the teenager title with both buttons
     * shown.
     */
    @Override
    protected void applyBindings() {
        if (ageGroup == null) {
            return;
        }
        List<String> young = ageGroup.getKids() != null ? ageGroup.getKids() : ageGroup.getTeen();
        bindGroup(getRoot().findViewById(R.id.profileAgeGroupKidsOrTeen), young,
                ageGroup.getKids() != null ? "settings_profile_creation_age_group_kid" : "settings_profile_creation_age_group_teenager");
        bindGroup(getRoot().findViewById(R.id.profileAgeGroupAdult), ageGroup.getAdult(), "settings_profile_creation_age_group_adult");
    }

    /**
     * An empty list hides the row but still sets the title and hides both buttons. A list of three
     * shows only the first two, since there are only two button ids.
     */
    private static void bindGroup(ViewGroup group, List<String> ages, String titleKey) {
        group.setVisibility(ages == null || ages.isEmpty() ? View.GONE : View.VISIBLE);
        if (ages == null) {
            return;
        }
        ((android.widget.TextView) group.findViewById(R.id.ageGroupName)).setText(StringResources.getTextFor(titleKey));
        int[] buttons = {R.id.buttonLowerAgeGroup, R.id.buttonUpperAgeGroup};
        for (int i = 0; i < buttons.length; i++) {
            AgeGroupTextView button = group.findViewById(buttons[i]);
            button.setVisibility(i < ages.size() ? View.VISIBLE : View.GONE);
            if (i < ages.size()) {
                button.setAgeGroupContentDesc(ages.get(i));
            }
        }
    }
}
