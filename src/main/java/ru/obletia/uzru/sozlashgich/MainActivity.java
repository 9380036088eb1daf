/*
 * Shows the phrase categories loaded from a JSON asset, with two tabs for choosing the direction
 * before one is opened. _setLang writes the chosen direction to the "data" preferences, and each
 * row reads it back when bound, so switching tabs rebuilds the adapter to redraw every name in the
 * other language. Tapping a row saves its id, shown title and direction to the same preferences
 * and then starts WordsActivity with no extras. The favourites tab starts FaworitesActivity.
 */
package ru.obletia.uzru.sozlashgich;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The categories. The chosen direction ("uz": Uzbek first, "ru": Russian first) and the tapped
 * category are stored in the "data" preferences, where WordsActivity reads them.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the parsed category objects. It starts empty, so an exception while reading the asset
     * leaves a list with no rows.
     */
    private ArrayList<HashMap<String, Object>> categories = new ArrayList<>();

    private LinearLayout linear_tab_1;
    private LinearLayout linear_tab_2;
    private LinearLayout linear_favorites;
    private RecyclerView recyclerview1;
    private SharedPreferences data;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.main);
        initialize(_savedInstanceState);
        initializeLogic();
    }

    private void initialize(Bundle _savedInstanceState) {
        linear_tab_1 = findViewById(R.id.linear_tab_1);
        linear_tab_2 = findViewById(R.id.linear_tab_2);
        linear_favorites = findViewById(R.id.linear_favorites);
        recyclerview1 = findViewById(R.id.recyclerview1);
        data = getSharedPreferences("data", Activity.MODE_PRIVATE);

        linear_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                _setLang("uz");
            }
        });
        linear_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                _setLang("ru");
            }
        });
        linear_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                startActivity(new Intent(getApplicationContext(), FaworitesActivity.class));
            }
        });
    }

    private void initializeLogic() {
        // Gives dark status-bar icons on the light 0xFFFCFDF6 bar, the same colour used for the
        // unselected tab.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(0xFFFCFDF6);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        try {
            // The asset is a JSON array of objects with "id", "lot" and "ru" keys.
            categories = new Gson().fromJson(SketchwareUtil.copyFromInputStream(getAssets().open("categories.json")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        } catch (Exception ignored) {}
        // The first start shows Uzbek first.
        _setLang(data.getString("lang", "uz"));
    }

    public void _setLang(final String _lang) {
        // commit writes synchronously, so "lang" is already stored when the new adapter binds its
        // rows and reads it.
        data.edit().putString("lang", _lang).commit();
        // Exactly one tab is highlighted. For "ru", tab 1 gets the plain colour and tab 2 the
        // green one, and any value other than "uz" counts as Russian-first.
        linear_tab_1.setBackgroundColor(_lang.equals("uz") ? 0xFFB9D8AE : 0xFFFCFDF6);
        linear_tab_2.setBackgroundColor(_lang.equals("uz") ? 0xFFFCFDF6 : 0xFFB9D8AE);
        // A fresh adapter makes every row bind again with the new language.
        recyclerview1.setAdapter(new Recyclerview1Adapter(categories));
    }

    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
        ArrayList<HashMap<String, Object>> _data;

        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
            // Inflated without a parent, the row loses its layout parameters, so full width and
            // wrapped height are set here instead.
            View _view = getLayoutInflater().inflate(R.layout.post, null);
            _view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(_view);
        }

        @Override
        public void onBindViewHolder(ViewHolder _holder, final int _position) {
            View _view = _holder.itemView;
            // getAdapterPosition, not the passed position, picks the entry, and the click handler
            // below uses this captured value too.
            final int _pos = _holder.getAdapterPosition();

            LinearLayout linear = _view.findViewById(R.id.linear);
            final TextView textview1 = _view.findViewById(R.id.textview1);

            // Builds a rounded background with a 30 px corner radius and a pale green fill.
            linear.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(30, 0xFFE7F1E4));
            final String _lang = data.getString("lang", "uz");
            // The name is shown in the first language of the chosen direction.
            String _name = _data.get(_pos).get(_lang.equals("uz") ? "lot" : "ru").toString();
            // Only the first character is upper-cased: "tanishuv" becomes "Tanishuv", and the rest
            // stays as in the asset.
            textview1.setText(_name.substring(0, 1).toUpperCase().concat(_name.substring(1)));

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // The saved title is the capitalised text on screen, and lang is the direction
                    // that was current when this row was bound.
                    data.edit().putString("id", _data.get(_pos).get("id").toString()).putString("title", textview1.getText().toString()).putString("lang", _lang).commit();
                    startActivity(new Intent(getApplicationContext(), WordsActivity.class));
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
