/*
 * Backs a RecyclerView with the caller's ServicesItem list, held by reference with no copy, so
 * later edits to that list show only after the adapter is notified. Each row is inflated from
 * all_services_item and its ServiceViewHolder caches the name view, so binding only sets text and
 * the click lambda.
 */
package wellefen.com.merchant.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wellefen.com.merchant.Models.services.ServicesItem;
import wellefen.com.merchant.R;

import java.util.ArrayList;

/**
 * One row a service, showing its name. A tap on a row hands its position to the OnItemClick set.
 */
public class ServicesAllListAdapter extends RecyclerView.Adapter<ServicesAllListAdapter.ServiceViewHolder> {

    private Context mCtx;
    private ArrayList<ServicesItem> servicesList;
    /**
     * Stays null until setOnItemClick runs, and the click lambda calls it unchecked, so the
     * listener must be set before any row can be tapped.
     */
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void itemClick(int pos);
    }

    public ServicesAllListAdapter(Context mCtx, ArrayList<ServicesItem> servicesList) {
        this.mCtx = mCtx;
        this.servicesList = servicesList;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the list's layout params
        // while RecyclerView attaches it itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.all_services_item, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        holder.serviceName.setText(servicesList.get(position).getName());
        // The position is read when the tap happens, not at bind time, so a row that has moved
        // reports its current position; it can be NO_POSITION (-1) while updates are pending.
        holder.itemView.setOnClickListener(v -> onItemClick.itemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return servicesList.size();
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView serviceName;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.serviceName);
        }
    }
}
