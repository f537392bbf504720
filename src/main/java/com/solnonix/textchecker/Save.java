/*
 * Lists saved history texts, lets a tap copy one to the clipboard, and lets the user delete the
 * tapped row or clear everything. onCreate reads the stored count and loads that many entries into
 * an ArrayAdapter. deleteRowFunction removes a row from the adapter, rewrites the stored entries
 * in the adapter's new order and writes back the lowered count. selectedRow, set by the last tap,
 * links the list to the delete button, and history_index mirrors the stored count and feeds the
 * counter on goToHistoryBtn.
 */
package com.solnonix.textchecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Shows the saved history entries. Entry i is kept in the preferences file "mainKey"+i under the
 * key "subKey"+i. The count is kept as "index" in the file "indexKey".
 */
public class Save extends AppCompatActivity {

    //variables
    Button deleteRowBtn,goToHistoryBtn;
    /**
     * In-memory copy of the stored count; each method that changes it also writes it back to
     * "indexKey".
     */
    public int history_index=0;
    private ArrayList<String> arrayList;
    private ArrayAdapter<String> adapter;
    private ListView list;
    /**
     * -1 means nothing tapped yet; after a deletion it keeps the same position, which then points
     * to the next row or past the end.
     */
    public int selectedRow=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Spell Boy</font>"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow =getResources().getDrawable(R.drawable.backarrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        setContentView(R.layout.activity_save);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Creating List view object
        list = findViewById(R.id.lsv1b);
        //Creating Object to ArrayList class
        arrayList = new ArrayList<String>();
        //Initializing Array Adapter
        adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, arrayList){
            // Only recolours each row's text; the rest of the row comes from the built-in simple
            // list item layout.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.parseColor("#fc4f13"));
                return view;
            }
        };
        list.setAdapter(adapter);
        //Initializing Delete Button
        deleteRowBtn = findViewById(R.id.deleterowBtn);
        goToHistoryBtn = findViewById(R.id.button103);
        //Initializing History count
        SharedPreferences indexsp = getSharedPreferences("indexKey", MODE_PRIVATE);
        // Defaults to 0 when nothing was saved yet, so a first launch shows an empty list.
        history_index= indexsp.getInt("index", 0);
        //Retrieving data from the shared preferences via for loop
        for(int i=0;i<history_index;i++){
            // An entry missing from its file loads as an empty string and still takes up a row.
            SharedPreferences subdata = getSharedPreferences("mainKey"+i, MODE_PRIVATE);
            String sbd= subdata.getString("subKey" + i, "");
            adapter.add(sbd);
        }

        list.setAdapter(adapter);
        //Handling click
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedRow=position;
                // Reads the text through the adapter, so the copied text is exactly what the row
                // shows.
                doCopy(list.getAdapter().getItem(selectedRow).toString());
            }
        });

        // Update the count shown on the history button on startup
        update_History_Btn();

    }


    public void copyRow(int row){
        Toast toast = Toast.makeText(this, "Copied", Toast.LENGTH_LONG);
        toast.show();
        if(selectedRow>=0){
            if(selectedRow>=adapter.getCount()){
                Toast toast2 = Toast.makeText(this, "No Row Selected!!", Toast.LENGTH_LONG);
                toast2.show();
            }else{
                deleteRowFunction(selectedRow);
            }
        }else{
            Toast toast2 = Toast.makeText(this, "No Row Selected!", Toast.LENGTH_LONG);
            toast2.show();
        }

    }

    //Delete Row function
    public void deleteRowFunction(int row){
        Toast toast = Toast.makeText(this, "Deleted", Toast.LENGTH_LONG);
        toast.show();
        //Function
        adapter.remove(adapter.getItem(row));

        //Updating the shared preferences
        for(int i=0;i<adapter.getCount();i++){
            SharedPreferences mainData = getSharedPreferences("mainKey"+i,MODE_PRIVATE);
            SharedPreferences.Editor subEditor = mainData.edit();
            subEditor.putString("subKey"+i,adapter.getItem(i));
            subEditor.commit();
        }
        // Must be decremented before setHistoryIndexStepBack, which saves the field as it stands
        // at that moment.
        history_index--;
        setHistoryIndexStepBack();
        update_History_Btn();

    }

    //Set History Index
    public void setHistoryIndexStepBack(){
        SharedPreferences indexsp = getSharedPreferences("indexKey", MODE_PRIVATE);
        SharedPreferences.Editor indexEditor = indexsp.edit(); //Initializing Edit function
        indexEditor.putInt("index", history_index);
        // commit writes synchronously, so the new count is on disk before the button text is
        // updated.
        indexEditor.commit();
    }

/*              CODES FOR THE BUTTONS                   */

    //Clear Button Code
    public void clearAll(View view){
        // Only the count is reset; the entry files stay, but with count 0 none of them are read on
        // the next start.
        history_index=0;
        SharedPreferences indexsp = getSharedPreferences("indexKey", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = indexsp.edit(); //Initializing Edit function
        editor1.putInt("index", history_index);
        editor1.commit();
        adapter.clear();
        list.setAdapter(adapter);
        update_History_Btn();
        Toast toast = Toast.makeText(this, "Cleared", Toast.LENGTH_LONG);
        toast.show();
    }

    //Delete Button Code
    public void deleteRow(View view){
        // Changes the button background on every press; nothing here sets it back.
        deleteRowBtn.setBackgroundResource(R.color.colorPrimaryDark);
        // Guards both the never-tapped state (-1) and a stale position; e.g. tapping the last of 3
        // rows sets 2, a delete leaves 2 rows, and a second press finds 2 >= 2 and shows "No Row
        // Selected!!".
        if(selectedRow>=0){
            if(selectedRow>=adapter.getCount()){
                Toast toast2 = Toast.makeText(this, "No Row Selected!!", Toast.LENGTH_LONG);
                toast2.show();
            }else{
                deleteRowFunction(selectedRow);
            }
        }else{
            Toast toast2 = Toast.makeText(this, "No Row Selected!", Toast.LENGTH_LONG);
            toast2.show();
        }

    }

    //Update History Button
    public void update_History_Btn(){
        // Shows the exact count up to 8 and "9+" from 9 on, e.g. 8 gives "8" and 12 gives "9+".
        if(history_index<9){
            goToHistoryBtn.setText(Integer.toString(history_index));
        }else{
            goToHistoryBtn.setText("9+");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow set in onCreate, acts as back.
        super.onBackPressed();
        return true;
    }

    public void doCopy(String text){
        try{
            int sdk = android.os.Build.VERSION.SDK_INT;
            // Before Honeycomb only the older text clipboard exists, so the text is set directly;
            // newer versions wrap it in a plain-text ClipData labelled "WordKeeper".
            if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("WordKeeper", text);
                clipboard.setPrimaryClip(clip);
            }

            Toast.makeText(getApplicationContext(), "Text copied to clipboard!", Toast.LENGTH_SHORT).show();

        }catch(Exception ex){
            // Reached on any exception in the copy steps; the user sees this toast and the
            // activity keeps running.
            Toast.makeText(getApplicationContext(), "Error copying text to clipboard", Toast.LENGTH_SHORT).show();
        }
    }

}
