/*
 * Lists settlement entries as numbered cards from summaryv2_adapter, each showing the settlement
 * date, VPA, part and three amounts. Two buttons per card open SummaryTransactionDetailssReportV2
 * with the same VPA, part and date extras, differing only in a type extra of transaction or
 * deduction. The list is held by reference: addData appends to it, setProductList replaces it and
 * clear empties it, and only clear notifies the adapter.
 */
package wellefen.com.merchant.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import wellefen.com.merchant.Models.SettlementRequestV2.DataItem;
import wellefen.com.merchant.R;
import wellefen.com.merchant.home.fragment.SummaryTransactionDetailssReportV2;

import java.util.ArrayList;
import java.util.List;

public class SummaryTransactionsV2Adapter extends RecyclerView.Adapter<SummaryTransactionsV2Adapter.ProductViewHolder>
{

    private final Context mCtx;
    private List<DataItem> productList;
    String fromDate;

    /**
     * Appends to the held list, which is the caller's own list unless it was null; the caller must
     * notify the adapter for new rows to appear.
     */
    public void addData(List<DataItem> data) {
        if (productList == null)
            productList = new ArrayList<>();
        productList.addAll(data);
    }

    public SummaryTransactionsV2Adapter(Context mCtx,String fromDate, List<DataItem> productList) {
        this.mCtx = mCtx;
        this.fromDate=fromDate;
        this.productList = productList;
        Log.e("File Running ==>", "" + getClass());
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the adapter after calling this.
     */
    public void setProductList(List<DataItem> productList) {
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.summaryv2_adapter, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        //getting the product of the specified position
        DataItem product = productList.get(position);
        // Keeps the first ten characters, so getSettlementDate must return a string at least ten
        // long; a shorter one throws StringIndexOutOfBoundsException and a null one a
        // NullPointerException.
        String settlementDate = product.getSettlementDate().substring(0,10);
        if(settlementDate!=null && !settlementDate.equals("")){
            holder.created_date.setText(settlementDate);
        }
        holder.txnid.setText("VPA ID : "+product.getVpaId());
        // Rows are numbered from one, so position 0 shows 1.
        holder.no.setText(String.valueOf(position + 1));
        // A null part is shown as Part1, but the buttons still pass the raw null part in their
        // extras.
        if(product.getPart()!=null){
            holder.settlementPart.setText(product.getPart());
        }else{
            holder.settlementPart.setText("Part1");
        }
        // Each amount is formatted to two decimals after the currency sign, so 1234.5 shows as
        // 1234.50.
        holder.txn_Amount.setText("\u20B9" + String.format("%.2f", product.getAmount()));
        holder.txn_Amount2.setText("\u20B9" + String.format("%.2f", product.getFinalAmount()));
        holder.txn_Amount3.setText("\u20B9" + String.format("%.2f", product.getRecoverAmount()));


        // A recover amount whose text form is 0.0, as a double zero prints, hides the deduction
        // button; any other text, such as 12.5, shows it.
        String deductionAmt = String.valueOf(product.getRecoverAmount());
        if(deductionAmt!=null && deductionAmt.equalsIgnoreCase("0.0")){
            holder.deductionBtn.setVisibility(View.GONE);
        }else{
            holder.deductionBtn.setVisibility(View.VISIBLE);
        }

        holder.transactionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, SummaryTransactionDetailssReportV2.class);
                intent.putExtra("vpaId",product.getVpaId());
                intent.putExtra("settlementPart",product.getPart());
                // The fromDate extra carries this row's trimmed settlement date, not the fromDate
                // field given to the constructor.
                intent.putExtra("fromDate",settlementDate);
                intent.putExtra("type","transaction");
                mCtx.startActivity(intent);
            }
        });

        holder.deductionBtn.setOnClickListener(v -> {
            Intent intent = new Intent(mCtx, SummaryTransactionDetailssReportV2.class);
            intent.putExtra("vpaId",product.getVpaId());
            intent.putExtra("settlementPart",product.getPart());
            intent.putExtra("fromDate",settlementDate);
            intent.putExtra("type","deduction");
            mCtx.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list, as the constructor stores whatever it is given.
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        CardView txndetail;
        TextView order_no, txn_Amount,txn_Amount2,txn_Amount3, created_date,txnid,no,settlementPart;
        Button transactionBtn,deductionBtn;

        public ProductViewHolder(View itemView) {
            super(itemView);

            txndetail = itemView.findViewById(R.id.txnfull_detail);
            created_date = itemView.findViewById(R.id.txnDate);
            order_no = itemView.findViewById(R.id.merchant_order_no);
            txnid = itemView.findViewById(R.id.txnid);
            settlementPart = itemView.findViewById(R.id.settlementPart);
            txn_Amount = itemView.findViewById(R.id.txnAmount);
            txn_Amount2 = itemView.findViewById(R.id.txnAmount2);
            txn_Amount3 = itemView.findViewById(R.id.txnAmount3);
            no = itemView.findViewById(R.id.no);
            transactionBtn = itemView.findViewById(R.id.transactionBtn);
            deductionBtn = itemView.findViewById(R.id.deductionBtn);
        }
    }
    public void clear() {
        int size = productList.size();
        productList.clear();
        notifyItemRangeRemoved(0, size);
        notifyDataSetChanged();
    }
}
