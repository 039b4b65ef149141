/*
 * Opens a date picker set to today and writes the chosen date into the given EditText as
 * day-month-year. The picker's callback reuses the Calendar captured in onClick, sets it to the
 * chosen day and formats it back into text.
 */
package app.bible;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.solsadex.bibliasagrada2.MainActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickerListener implements View.OnClickListener {

    public final EditText dateInput;

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Obtendo a data atual do sistema
        final Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH); // Calendar.MONTH começa em 0 (janeiro = 0, fevereiro = 1, etc.)
        int day = today.get(Calendar.DAY_OF_MONTH);

        // Configurando o DatePickerDialog com a data atual do sistema
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based like Calendar.set, so it needs no adjustment:
                // March arrives as 2 and is later formatted as "03".
                today.set(year, month, dayOfMonth);
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                // The format-then-parse round trip gives a Date at midnight of the chosen day. On
                // a ParseException the field is left unchanged.
                try {
                    // Convertendo a data selecionada para um objeto Date
                    Date selectedDate = dateFormat.parse(dateFormat.format(today.getTime()));

                    // Separando dia, mês e ano em variáveis distintas
                    String dayText = new SimpleDateFormat("dd", Locale.ENGLISH).format(selectedDate);
                    String monthText = new SimpleDateFormat("MM", Locale.ENGLISH).format(selectedDate);
                    String yearText = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(selectedDate);

                    // Hyphens are used here, not the slashes of the parse pattern: day 5 of March
                    // shows as "05-03-" followed by the four-digit year.
                    dateInput.setText(dayText + "-" + monthText + "-" + yearText);
                } catch (ParseException e) {
                }
            }
        }, year, month, day);

        // Exibindo o DatePickerDialog
        datePickerDialog.show();
    }

    public DatePickerListener(MainActivity activity, EditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }
}
