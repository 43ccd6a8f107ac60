package unnamed;

import android.text.TextUtils;

import com.uc.android.model.api.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the credited people of an event or asset into display text, one line per role.
 */
public class TextFormatter {

    public String formatCast(List<Person> people) {
        return join(people, false);
    }

    public String formatDirectors(List<Person> people) {
        return join(people, true);
    }

    public String formatWriters(List<Person> people) {
        return join(people, "WRITER", true);
    }

    /**
     * Directors are the people whose role is DIRECTOR; everyone else counts as cast.
     */
    private String join(List<Person> people, boolean directors) {
        return join(people, "DIRECTOR", directors);
    }

    /** The names of the people whose role is (withRole) or is not (!withRole) the given one. */
    private String join(List<Person> people, String role, boolean withRole) {
        if (people == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (Person person : people) {
            if (person == null || TextUtils.isEmpty(person.getName())) {
                continue;
            }
            if (role.equalsIgnoreCase(person.getRole()) == withRole) {
                names.add(person.getName());
            }
        }
        return TextUtils.join(", ", names);
    }
}
