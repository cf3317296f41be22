/*
 * Checks DecimalInputFilter(0) on a real EditText under Robolectric. Each case sets a start text,
 * appends pieces one by one, and compares the final text, so every refused piece leaves the text
 * unchanged.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalInputFilterTest {

    private EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new DecimalInputFilter(0)});
        editText.setText(text);
        return editText;
    }

    @Test
    public void amountKeepsTwoDecimalsAndOneDot() {
        // After "12.34", a third decimal, a second dot and a letter are each refused, so two
        // decimals and one dot remain.
        EditText amount = field("12.3");
        amount.append("4");
        amount.append("5");
        amount.append(".");
        amount.append("a");
        assertEquals("12.34", amount.getText().toString());

        // A digit after a lone leading zero is refused ("07" never appears), while the dot is
        // kept, giving "0.".
        EditText zero = field("0");
        zero.append("7");
        zero.append(".");
        assertEquals("0.", zero.getText().toString());

        // A digit appended to 2147483647 is refused, and the text stays as it was.
        EditText max = field("2147483647");
        max.append("0");
        assertEquals("2147483647", max.getText().toString());

        // A paste is filtered as one piece: "3.4.5" has two dots, so none of it lands.
        EditText pasted = field("12");
        pasted.append("3.4.5");
        assertEquals("12", pasted.getText().toString());
    }
}
