/*
 * Binds a list of DashboardQrList records to rows of customer_qr_list_layout, each showing a
 * title, a VPA line, an optional GST number, a QR image and an edit button. The list is held by
 * reference, so addData appends to the caller's own list unless it was null, and clear empties
 * that same list. Tapping the image opens the QR screen and tapping edit opens the edit screen,
 * both through the navigation controller of nav_host_fragment. Each passes row values in a Bundle,
 * and the image tap adds the mobile and imagePath given to the constructor.
 */
package wellefen.com.merchant.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import wellefen.com.merchant.Models.Dashboard.DashboardQrList;
import wellefen.com.merchant.R;
import wellefen.com.merchant.Utils.Common;

import java.util.ArrayList;
import java.util.List;

public class QRListAdapter extends RecyclerView.Adapter<QRListAdapter.ProductViewHolder>
{

    private Context mCtx;
    private List<DashboardQrList> dashboardQrLists;
    String mobile;
    String imagePath;
    String qr;
    String mname;
    String  vpa;
    String payDate;

    Bundle bundle;

    public QRListAdapter(Context mCtx, List<DashboardQrList> dashboardQrLists, String mobile,String imagePath) {
        this.mCtx = mCtx;
        this.dashboardQrLists = dashboardQrLists;
        this.mobile = mobile;
        this.imagePath = imagePath;
        Log.e("File Running", "" + getClass());
    }
    /**
     * Appends without notifying the adapter, so the caller must call a notify method afterwards
     * for new rows to show; a null list is first replaced by a new empty one.
     */
    public void addData(List<DashboardQrList> data) {
        if (dashboardQrLists == null)
            dashboardQrLists = new ArrayList<>();
        dashboardQrLists.addAll(data);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.customer_qr_list_layout, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        DashboardQrList item = dashboardQrLists.get(position);
        // Falls back to the merchant name when the title is null or empty.
        if(item.getTitle() != null && !item.getTitle().isEmpty()){
            holder.title.setText(item.getTitle());
        }else{
            holder.title.setText(item.getMerchantName());
        }

        // A row without a VPA shows a notice and disables both the QR image and the edit button;
        // a row with one enables them again, as a recycled row may come disabled.
        if(item.getVpaId() == null){
            holder.vpa.setText("Sorry vpa is not assigned yet");
            holder.qr_image.setEnabled(false);
            holder.edit.setEnabled(false);
        }else{
            holder.qr_image.setEnabled(true);
            holder.edit.setEnabled(true);
            String vpa = item.getVpaId();
            if(vpa != null){
                holder.vpa.setText(Common.excludeIcici(vpa));
            }
        }

        // The else branch blanks the text so a recycled row does not keep the GST number of an
        // earlier item.
        if(dashboardQrLists.get(position).getGstNo() != null)
            holder.gstNo.setText("GST No : "+dashboardQrLists.get(position).getGstNo());
        else
            holder.gstNo.setText("");
        // These fields are overwritten on every bind and so hold only the last bound row; the
        // listeners below read from the captured item instead.
        qr = item.getQrPath();

        mname = item.getMerchantName();
        vpa = item.getVpaId();
        holder.qr_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                bundle.putString("qrcodee",item.getQrPath());
                bundle.putString("mname",item.getMerchantName());
                bundle.putString("title",item.getTitle());
                bundle.putString("mobile",mobile);
                bundle.putString("imagePath",imagePath);
                // The vpa entry is the text shown in the row, already passed through
                // Common.excludeIcici, not the raw id from the item.
                bundle.putString("vpa",holder.vpa.getText().toString());
                Log.e("qrCode 11", "" + item.getQrPath());
                // Requires mCtx to be an Activity whose layout holds nav_host_fragment, or the
                // cast or the controller lookup fails.
                Navigation.findNavController((Activity) mCtx, R.id.nav_host_fragment).navigate(R.id.navigation_showqrcodefragment,bundle);
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                bundle.putString("title",item.getTitle());
                // Unlike the image listener, this passes the raw VPA id under vpa_share and sends
                // no mobile or image path.
                bundle.putString("vpa_share",item.getVpaId());
                // The clicked view's context must be an AppCompatActivity for this cast to
                // succeed.
                AppCompatActivity activity = (AppCompatActivity) v.getContext();
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_editqedetailfragment,bundle);
            }
        });
    }


    @Override
    public int getItemCount() {
      // Requires a non-null list, so a null passed to the constructor must be replaced through
      // addData before the first layout.
      return dashboardQrLists.size();

    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView title, vpa,gstNo;
        ImageView qr_image;
        Button edit;

        public ProductViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            vpa = itemView.findViewById(R.id.vpa);
            qr_image = itemView.findViewById(R.id.qr_image);
            edit = itemView.findViewById(R.id.editVpa);
            gstNo = itemView.findViewById(R.id.gstNo);
        }
    }
    /**
     * Reads the size before clearing so the removed range covers every old row.
     */
    public void clear() {
        int size = dashboardQrLists.size();
        dashboardQrLists.clear();
        notifyItemRangeRemoved(0, size);
        notifyDataSetChanged();
    }
}
