/*
 * Shows a list of entries read from the private preferences file "data", where the whole list is
 * stored as JSON under the key "gson". onCreate binds the views, then initializeLogic parses that
 * JSON into favorites and hands it to the inner adapter, or shows the placeholder image when
 * nothing is stored or the list is empty. Each row shows a 1-based number, its "lang1" and "lang2"
 * values, a delete icon and a long-press copy dialog. Deleting writes back through the same
 * preferences: it blanks the row's id key, removes matching entries from favorites, rebuilds the
 * adapter and saves the JSON again, so the list on screen and the stored string stay in step.
 */
package ru.obletia.uzru.sozlashgich;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class FaworitesActivity extends AppCompatActivity {

    /**
     * Loop cursor for the delete handler, which resets it to 0 before each scan; it lives on the
     * activity, so every row's handler shares it.
     */
    private int index = 0;
    /**
     * Each map is read through the keys "id", "lang1" and "lang2"; when the adapter is built from
     * this list, both refer to the same object.
     */
    private ArrayList<HashMap<String, Object>> favorites = new ArrayList<>();

    private LinearLayout linear2;
    private RecyclerView recyclerview1;
    private ImageView imageview;
    private ImageView imageview1;
    private TextView textview1;
    private SharedPreferences data;
    private AlertDialog.Builder d;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        // setContentView must run before initialize, because findViewById only finds views once
        // the layout is inflated; initializeLogic then needs the views and preferences that
        // initialize sets up.
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.faworites);
        initialize(_savedInstanceState);
        MobileAds.initialize(this);
        initializeLogic();
    }

    private void initialize(Bundle _savedInstanceState) {
        linear2 = findViewById(R.id.linear2);
        recyclerview1 = findViewById(R.id.recyclerview1);
        imageview = findViewById(R.id.imageview);
        imageview1 = findViewById(R.id.imageview1);
        textview1 = findViewById(R.id.textview1);
        data = getSharedPreferences("data", Activity.MODE_PRIVATE);
        d = new AlertDialog.Builder(this);

        imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                finish();
            }
        });
    }

    private void initializeLogic() {
        // The light-status-bar flag switches the status bar icons to a dark tint so they stay
        // visible on the pale colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(0xFFFCFDF6);

        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        recyclerview1.setHasFixedSize(true);
        try {
            // With no stored list, the empty string from the default marks the screen as empty,
            // and no adapter is attached.
            if (data.getString("gson", "").equals("")) {
                imageview.setVisibility(View.VISIBLE);
            } else {
                // Any parse failure lands in the empty catch below, leaving favorites as the empty
                // list and no adapter set.
                favorites = new Gson().fromJson(data.getString("gson", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                recyclerview1.setAdapter(new Recyclerview1Adapter(favorites));
                if (favorites.size() == 0) {
                    imageview.setVisibility(View.VISIBLE);
                } else {
                    imageview.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {}
    }

    @Deprecated
    public void showMessage(String _s) {
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    @Deprecated
    public int getLocationX(View _v) {
        // getLocationInWindow fills the array as {x, y}, so index 0 is the horizontal offset in
        // the window.
        int[] _location = new int[2];
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        int[] _location = new int[2];
        _v.getLocationInWindow(_location);
        return _location[1];
    }

    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        // nextInt(bound) gives 0 to bound-1, so the result covers both ends: for min 1 and max 6,
        // nextInt(6) gives 0..5 and adding 1 gives 1..6. A max below min makes the bound zero or
        // negative, and nextInt throws.
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        // The sparse array can also hold positions whose value is false; only true ones are kept.
        // For {0:true, 2:false, 3:true} the result is [0.0, 3.0].
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
            _result.add((double) _arr.keyAt(_iIdx));
        }
        return _result;
    }

    @Deprecated
    public float getDip(int _input) {
        // Converts dp to pixels with the screen density: at density 2.0, an input of 16 gives
        // 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
        ArrayList<HashMap<String, Object>> _data;

        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
            // Inflating with a null parent drops the root's layout params, so full-width,
            // wrap-height params are set by hand on the next line.
            View _view = getLayoutInflater().inflate(R.layout.faw, null);
            _view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(_view);
        }

        @Override
        public void onBindViewHolder(ViewHolder _holder, final int _position) {
            View _view = _holder.itemView;

            // The position is read once at bind time and captured by the click listeners below,
            // which is why the adapter is rebuilt after a delete rather than shifting rows in
            // place.
            final int _pos = _holder.getAdapterPosition();

            LinearLayout linear = _view.findViewById(R.id.linear);
            TextView textview_id = _view.findViewById(R.id.textview_id);
            LinearLayout linear4 = _view.findViewById(R.id.linear4);
            ImageView imageview2 = _view.findViewById(R.id.imageview2);
            TextView textview_1 = _view.findViewById(R.id.textview_1);
            final TextView textview_2 = _view.findViewById(R.id.textview_2);

            try {
                // Each anonymous GradientDrawable subclass sets its own shape in getIns and
                // returns itself, so one expression builds the background: a 360 radius rounds the
                // number badge, and the row gets radius 30 with a zero-width stroke.
                textview_id.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(360, 0xFFFFFFFF));
                linear.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a);setStroke(b, c);setColor(d);return this;}}.getIns(30, 0, 0xFF777777, 0xFFE7F1E4));
                // Numbering is 1-based: position 0 shows "1".
                textview_id.setText(String.valueOf(_pos + 1));
                // A missing "lang1" or "lang2" key makes toString throw; the catch swallows it,
                // leaving the rest of this row's views unset.
                textview_1.setText(_data.get(_pos).get("lang1").toString());
                textview_2.setText(_data.get(_pos).get("lang2").toString());
            } catch (Exception ignored) {}

            imageview2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    try {
                        // Blanks the preference stored under this row's id before the row leaves
                        // the list; commit writes synchronously, unlike apply.
                        data.edit().putString(_data.get(_pos).get("id").toString(), "").commit();
                        index = 0;
                        // The loop bound is re-read on every pass, so it tracks the list
                        // shrinking. Removing at index shifts the next entry into that slot, and
                        // that entry is then skipped because index still advances. With two adjacent
                        // matches at 0 and 1, only the first is removed.
                        for (int _repeat = 0; _repeat < favorites.size(); _repeat++) {
                            // Rows are matched by their "id" value. _data and favorites are the same
                            // list here, so the row at _pos is compared against each entry. After
                            // that row is removed, the lookup at _pos returns the next row, so
                            // later comparisons use that row's id.
                            if (_data.get(_pos).get("id").toString().equals(favorites.get(index).get("id").toString())) {
                                favorites.remove(index);
                            }
                            index++;
                        }
                        // Rebinding through a fresh adapter re-reads every position, so row
                        // numbers and the positions captured by listeners match the shortened
                        // list.
                        recyclerview1.setAdapter(new Recyclerview1Adapter(favorites));
                        // Saves the whole list back as JSON under "gson", which is what
                        // initializeLogic reads on the next start.
                        data.edit().putString("gson", new Gson().toJson(favorites)).commit();
                    } catch (Exception ignored) {}
                }
            });

            linear.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View _view) {
                    try {
                        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(FaworitesActivity.this);
                        alert.setTitle("Matndan nusxa olish");
                        // The dialog shows the row's second text, and only that text is copied.
                        alert.setMessage(textview_2.getText().toString());
                        alert.setPositiveButton("Nusxa olish", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface _dialog, int _which) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip carries the label "clipboard" and the row's second text
                                // as plain text.
                                cmb.setPrimaryClip(ClipData.newPlainText("clipboard", textview_2.getText().toString()));
                                SketchwareUtil.showMessage(getApplicationContext(), "Nusxa olindi");
                            }
                        });
                        alert.create().show();
                    } catch (Exception ignored) {}
                    // Returning true consumes the long press, so it does not also fire as an
                    // ordinary click on the row.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return _data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }
    }
}
