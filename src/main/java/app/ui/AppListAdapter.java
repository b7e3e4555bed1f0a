/*
 * Backs a searchable list of package records. Each row shows the record's icon, and the base
 * adapter fills in the text. allApps keeps a full copy of the records as the search source, and
 * filteredApps holds the rows currently shown. The inner filter computes matches off the main
 * thread, and publishResults swaps them in. getCount, getItem, getPosition and getView all read
 * filteredApps, so the list follows the latest filter result.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;

import com.garverio.apps.autonotify.R;

import java.util.ArrayList;
import java.util.List;

import app.dao.PackageData;

public final class AppListAdapter extends ArrayAdapter {
    /**
     * Snapshot taken at construction. Filtering never changes it, so clearing the query restores
     * every original row.
     */
    public final ArrayList allApps;
    public final Context context;
    public AppFilter filter;
    public final ArrayList filteredApps;

    public final class AppFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Each query fills a new list here, off the main thread; the shown rows change only in
            // publishResults.
            ArrayList matches = new ArrayList();

            if (constraint != null && constraint.length() > 0) {
                // Matching is a case-insensitive substring test on label or package name, so
                // "mail" matches a record labelled "My Mail".
                String filterString = constraint.toString().toLowerCase();

                for (PackageData app : (ArrayList<PackageData>) allApps) {
                    if (app.label.toLowerCase().contains(filterString) || app.packageName.toLowerCase().contains(filterString)) {
                        matches.add(app);
                    }
                }
            } else {
                // A null or empty query yields every record.
                matches.addAll(allApps);
            }

            results.count = matches.size();
            results.values = matches;

            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults filterResults) {
            // filteredApps and the base adapter's own list are both replaced with the same
            // matches, which keeps them in step for getView's call to super.
            filteredApps.clear();
            filteredApps.addAll((List) filterResults.values);
            clear();
            addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    }

    public AppListAdapter(Context context, List apps) {
        super(context, R.layout.item_app, R.id.appLabel, apps);
        allApps = new ArrayList(apps);
        filteredApps = new ArrayList();
        filteredApps.addAll(apps);
        this.context = context;
    }

    public final int getCount() {
        return filteredApps.size();
    }

    public final Filter getFilter() {
        // Created lazily on first use and then reused, so every search goes through the same
        // filter instance.
        if (filter == null) {
            filter = new AppFilter();
        }

        return filter;
    }

    public final Object getItem(int position) {
        return filteredApps.get(position);
    }

    public final int getPosition(Object item) {
        return filteredApps.indexOf(item);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // The position indexes filteredApps, the current filter result, not allApps.
        PackageData app = (PackageData) filteredApps.get(position);

        if (convertView == null) {
            // Inflated without a parent. A recycled row is reused as it is, and only its icon is
            // set here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app, null);
        }

        ((ImageView) convertView.findViewById(R.id.appIcon)).setImageDrawable(app.icon);

        // The base class reuses the non-null view and fills R.id.appLabel with the toString() of
        // getItem(position).
        return super.getView(position, convertView, parent);
    }
}
