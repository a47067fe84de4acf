package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.models.ModelFileBackup;

/**
 * One row per backup file of a cloud service: name, date and format, in the list's order.
 */
public class AdapterFileBackup extends ArrayAdapter<ModelFileBackup> {

    /**
     * service names the cloud service the files come from; every service's rows look alike.
     */
    public AdapterFileBackup(Context context, List<ModelFileBackup> list, int service) {
        super(context, R.layout.row_file_backup, list);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Rows are reused, so all three texts are set on each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_file_backup, parent, false);
        ModelFileBackup backup = getItem(position);
        ((TextView) view.findViewById(R.id.textFileName)).setText(backup.getFileName());
        ((TextView) view.findViewById(R.id.textDate)).setText(backup.getFileDate());
        ((TextView) view.findViewById(R.id.textFormat)).setText(backup.getFileFormat());
        return view;
    }
}
