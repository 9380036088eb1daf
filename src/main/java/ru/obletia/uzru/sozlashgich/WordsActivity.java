/*
 * Shows the words of one category as a list of expandable cards, taking the category id, title and
 * language from the "data" shared preferences and the words from a bundled JSON asset. At
 * start-up, saved favourites are loaded, the rows whose category_id matches the stored id are
 * gathered into categoryWords, and that list goes to Recyclerview1Adapter. Each card opens a tool
 * panel with speech, copy, share and a favourite toggle. The toggle keeps two records in step: a
 * per-word flag key and the JSON list stored under "gson". A banner is added to its container and
 * loaded once, after the first layout pass gives the container a width.
 */
package ru.obletia.uzru.sozlashgich;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class WordsActivity extends AppCompatActivity {

	private RecyclerView recyclerview1;
	private FrameLayout adContainerView;
	private ImageView imageview1;
	private TextView textview1;

	/**
	 * Set by the first global layout callback so that loadBanner runs only once, even though the
	 * listener stays registered and fires again on later layout passes.
	 */
	private boolean initialLayoutComplete = false;
	/**
	 * _adaptiveBanner overwrites this before loadBanner reads it.
	 */
	private String BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
	/**
	 * Walks words in _getdata in step with the loop counter.
	 */
	private int wordIndex = 0;
	/**
	 * A fresh map is built for each matching word, so the rows in categoryWords never share one
	 * map.
	 */
	private HashMap<String, Object> word = new HashMap<>();
	private HashMap<String, Object> favorite = new HashMap<>();
	private int favoriteIndex = 0;
	private ArrayList<HashMap<String, Object>> words = new ArrayList<>();
	/**
	 * Rows shown by the adapter, each with the keys "uzb" and "rus".
	 */
	private final ArrayList<HashMap<String, Object>> categoryWords = new ArrayList<>();
	/**
	 * All saved favourites from every category, each with "lang1", "lang2" and "id". The whole
	 * list is rewritten as JSON under "gson" after each toggle.
	 */
	private ArrayList<HashMap<String, Object>> favorites = new ArrayList<>();
	
	private SharedPreferences data;
	private AlertDialog.Builder d;
	private TextToSpeech textToSpeech;
	/**
	 * One animator shared by every row, so only one arrow turns at a time. Each tap retargets it.
	 */
	private final ObjectAnimator anim = new ObjectAnimator();
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.words);
		// Must run before initializeLogic, which uses the views, preferences and builder set up
		// there.
		initialize(_savedInstanceState);
		// The ads library is initialised before initializeLogic creates the banner.
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the speech engine created in initialize.
		textToSpeech.shutdown();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		recyclerview1 = findViewById(R.id.recyclerview1);
		adContainerView = findViewById(R.id.adContainerView);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		// These preferences hold "title", "id", "lang", "gson" and the per-word favourite flags
		// read by the adapter.
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		d = new AlertDialog.Builder(this);
		// Created without an init listener. It is used only by the speech button in each row.
		textToSpeech = new TextToSpeech(getApplicationContext(), null);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		getWindow().setStatusBarColor(0xFFFCFDF6);
		recyclerview1.setLayoutManager(new LinearLayoutManager(this));
		recyclerview1.setHasFixedSize(true);
		// Shows an empty title if none was stored.
		textview1.setText(data.getString("title", ""));
		// An empty string means no favourites have been saved yet, so favorites stays the empty
		// list.
		if (!data.getString("gson", "").equals("")) {
			favorites = new Gson().fromJson(data.getString("gson", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		_getdata();

//Реклама
		_adaptiveBanner("ca-app-pub-0000000000000000/0000000000");

	}

	/**
	 * Animates the next layout change under _view over _duration milliseconds. The cast means
	 * _view must be a RecyclerView. The rows call this right after changing the tool panel's
	 * visibility.
	 */
	public void _TransitionManager (final View _view, final double _duration) {
		AutoTransition at = new AutoTransition();
		at.setDuration((long)_duration);
		TransitionManager.beginDelayedTransition((RecyclerView) _view, at);
	}
	
	
	/**
	 * Each element of words.json is read as a map that needs "category_id", "lot" and "ru". The
	 * category ids are compared as strings through toString. For example, with stored id "3", an
	 * element whose category_id reads "3" becomes the row {uzb: its "lot", rus: its "ru"}.
	 */
	public void _getdata() {
		try {
			InputStream inputStream = getAssets().open("words.json");
			  words = new Gson().fromJson(SketchwareUtil.copyFromInputStream(inputStream), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			wordIndex = 0;
			for (int _repeat = 0; _repeat < words.size(); _repeat++) {
				// If an element lacks one of these keys, the exception jumps to the empty catch.
				// The adapter is then never set, and the rows gathered so far are not shown.
				if (words.get(wordIndex).get("category_id").toString().equals(data.getString("id", ""))) {
					word = new HashMap<>();
					word.put("uzb", words.get(wordIndex).get("lot").toString());
					word.put("rus", words.get(wordIndex).get("ru").toString());
					// Matches are appended to categoryWords, which is never cleared here.
					categoryWords.add(word);
				}
				wordIndex++;
			}
			// The adapter keeps a reference to categoryWords, not a copy.
			recyclerview1.setAdapter(new Recyclerview1Adapter(categoryWords));
		} catch(Exception e){}
	}


	@Deprecated
	public int getLocationX(final View _v) {
		 
		int _location[] = new int[2];
		
		 _v.getLocationInWindow(_location);
		return _location[0]; 
	}
	
	
	@Deprecated
	public int getLocationY(final View _v) {
		int _location[] = new int[2];
		
		 _v.getLocationInWindow(_location);
		return _location[1]; 
	}
	
	
	/**
	 * Both ends are inclusive. For min 1 and max 3, nextInt(3) gives 0 to 2, and adding 1 gives 1
	 * to 3.
	 */
	@Deprecated
	public int getRandom(final int _min, final int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	/**
	 * Only entries stored as true are returned, as doubles. Positions that were unchecked but are
	 * still present in the array are skipped.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(final ListView _list) {
		ArrayList<Double> _result = new ArrayList<>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		 
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		 
		return _result;
	}
	
	
	@Deprecated
	public float getDip(final int _input){
		// Converts dp to pixels with the display density. At density 2, an input of 10 gives 20f.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}


	@Deprecated
	public void showMessage(final String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Binds each word map to a card built from the words2 layout.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public Recyclerview1Adapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			// Inflating with a null parent drops the layout's root params. The next line sets
			// match-parent width explicitly.
			View _v = getLayoutInflater().inflate(R.layout.words2, null);
			_v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, int _pos) {
			View _view = _holder.itemView;
			// The listeners below capture this position and use it both for the texts and for the
			// favourite key.
			final int _position = _holder.getAdapterPosition();
			
			final LinearLayout linear = _view.findViewById(R.id.linear);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final LinearLayout tools = _view.findViewById(R.id.tools);
			final TextView textview_id = _view.findViewById(R.id.textview_id);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final TextView textview_1 = _view.findViewById(R.id.textview_1);
			final TextView textview_2 = _view.findViewById(R.id.textview_2);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final LinearLayout divider = _view.findViewById(R.id.divider);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final ImageView imageview_speech = _view.findViewById(R.id.imageview_speech);
			final LinearLayout linear8 = _view.findViewById(R.id.linear8);
			final ImageView imageview_copy = _view.findViewById(R.id.imageview_copy);
			final ImageView imageview_faworite = _view.findViewById(R.id.imageview_faworite);
			final ImageView imageview_share = _view.findViewById(R.id.imageview_share);
			try {
				// Rows are recycled, so every bind first collapses the tool panel, resets the
				// arrow to 0 degrees and sets the favourite icon. Otherwise a reused row would keep
				// the state of the word it showed before.
				tools.setVisibility(View.GONE);
				imageview1.setRotation(0);
				// The favourite icon follows the word's stored flag, the one the tap below reads.
				if (data.getString(String.valueOf(_position).concat(data.getString("id", "").concat(data.getString("lang", ""))), "").equals("")) {
					imageview_faworite.setImageResource(R.drawable.tools_icons_5);
				}
				else {
					imageview_faworite.setImageResource(R.drawable.tools_icons_2);
				}
				// The anonymous GradientDrawable subclass exists only to set its fields in one
				// expression. A radius of 360 turns the number badge round.
				textview_id.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFFFFFFF));
				// A stroke width of 0 draws no border, so only the fill colour and the radius of
				// 30 show.
				linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 0, 0xFF777777, 0xFFE7F1E4));
				// With "uz" the Uzbek word comes first. Any other value puts the Russian word
				// first.
				if (data.getString("lang", "").equals("uz")) {
					// Capitalises the first character and keeps the rest, so "olma" becomes
					// "Olma". An empty word makes substring(0, 1) throw, and the catch leaves the
					// rest of this row's texts unset.
					textview_1.setText(_data.get(_position).get("uzb").toString().substring(0, 1).toUpperCase().concat(_data.get(_position).get("uzb").toString().substring(1, _data.get(_position).get("uzb").toString().length())));
					textview_2.setText(_data.get(_position).get("rus").toString().substring(0, 1).toUpperCase().concat(_data.get(_position).get("rus").toString().substring(1, _data.get(_position).get("rus").toString().length())));
					// The badge counts from 1, while positions count from 0.
					textview_id.setText(String.valueOf(_position+1));
				}
				else {
					textview_1.setText(_data.get(_position).get("rus").toString().substring(0, 1).toUpperCase().concat(_data.get(_position).get("rus").toString().substring(1, _data.get(_position).get("rus").toString().length())));
					textview_2.setText(_data.get(_position).get("uzb").toString().substring(0, 1).toUpperCase().concat(_data.get(_position).get("uzb").toString().substring(1, _data.get(_position).get("uzb").toString().length())));
					textview_id.setText(String.valueOf(_position+1));
				}
			} catch(Exception e) {}
			linear6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					try {
						// A turn still running, in any row, is finished first, so its arrow ends at 0
						// or 180.
						if (anim.isRunning()) anim.end();
						// Rotation 0 means collapsed and 180 means expanded. With a single value,
						// the animator runs from the current rotation, so 0 goes to 180 and 180
						// goes back to 0.
						if (imageview1.getRotation() == 0) {
							tools.setVisibility(View.VISIBLE);
							anim.setTarget(imageview1);
							anim.setPropertyName("rotation");
							anim.setFloatValues(imageview1.getRotation()+180);
							anim.setDuration(100);
							anim.setInterpolator(new LinearInterpolator());
							anim.start();
							// Animates the list's layout change in 100 ms, the same time the arrow
							// takes to turn.
							_TransitionManager(recyclerview1, 100);
						}
						else {
							tools.setVisibility(View.GONE);
							anim.setTarget(imageview1);
							anim.setPropertyName("rotation");
							anim.setFloatValues(imageview1.getRotation()-180);
							anim.setDuration(100);
							anim.setInterpolator(new LinearInterpolator());
							anim.start();
							_TransitionManager(recyclerview1, 100);
						}
					} catch(Exception e) {}
				}
			});
			// Returning true consumes the long press, so the click listener does not also toggle
			// the panel.
			linear6.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View _view) {
					try {
						MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(WordsActivity.this);
						alert.setTitle("Matndan nusxa olish");
						// textview_2 holds whichever language the card shows second, so the dialog
						// offers the translation.
						alert.setMessage(textview_2.getText().toString());
						alert.setPositiveButton("Nusxa olish", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview_2.getText().toString()));
								SketchwareUtil.showMessage(getApplicationContext(), "Nusxa olindi");
							}
						});
						alert.create().show();
					} catch(Exception e) {}
					return true;
				}
			});
			imageview_speech.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// QUEUE_ADD puts the text after any speech already playing instead of cutting
					// it off.
					textToSpeech.speak(textview_2.getText().toString(), TextToSpeech.QUEUE_ADD, null);
				}
			});
			imageview_copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview_2.getText().toString()));
					SketchwareUtil.showMessage(getApplicationContext(), "Nusxa olindi");
				}
			});
			imageview_faworite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					try {
						// An empty flag means the word is not a favourite yet, so the tap adds it.
						// Any other flag value makes the tap remove it.
						if (data.getString(String.valueOf(_position).concat(data.getString("id", "").concat(data.getString("lang", ""))), "").equals("")) {
							favorite = new HashMap<>();
							favorite.put("lang1", textview_1.getText().toString());
							favorite.put("lang2", textview_2.getText().toString());
							// The favourite's id is the same key as the flag, so the removal loop
							// below can find it by that key.
							favorite.put("id", String.valueOf(_position).concat(data.getString("id", "").concat(data.getString("lang", ""))));
							favorites.add(favorite);
							// commit writes synchronously. The list is saved before the flag is
							// set and the icon changes.
							data.edit().putString("gson", new Gson().toJson(favorites)).commit();
							imageview_faworite.setImageResource(R.drawable.tools_icons_2);
							data.edit().putString(String.valueOf(_position).concat(data.getString("id", "").concat(data.getString("lang", ""))), "1").commit();
						}
						else {
							favoriteIndex = 0;
							// The bound is read on every pass, so it shrinks as entries are
							// removed.
							for (int _repeat = 0; _repeat < favorites.size(); _repeat++) {
								if (favorites.get(favoriteIndex).get("id").toString().equals(String.valueOf(_position).concat(data.getString("id", "").concat(data.getString("lang", ""))))) {
									favorites.remove(favoriteIndex);
									// stay on the same index, the next item has shifted into it
									favoriteIndex--;
								}
								favoriteIndex++;
							}
							data.edit().putString("gson", new Gson().toJson(favorites)).commit();
							imageview_faworite.setImageResource(R.drawable.tools_icons_5);
							// The flag is set to an empty string instead of being removed, because
							// an empty value is what the bind and the tap read as "not a
							// favourite".
							data.edit().putString(String.valueOf(_position).concat(data.getString("id", "").concat(data.getString("lang", ""))), "").commit();
						}
					} catch(Exception e) {}
				}
			});
			imageview_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT,textview_2.getText().toString());
					intent.setType("text/plain");
					// Sends the translation as plain text straight to startActivity, with no
					// chooser.
					startActivity(intent);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			// Row count equals the list size, which is zero when no word matched the category.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}

	/**
	 * The AdView joins the container at once, but its unit id and size are set in loadBanner only
	 * after the container has been laid out.
	 */
	public void _adaptiveBanner (final String _adId) {
		BANNER_UNIT_ID = _adId;
		adView = new AdView(this);
		adContainerView.addView(adView);
		// Since we're loading the banner based on the adContainerView size, we need
		// to wait until this view is laid out before we can get the width.
		adContainerView
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								if (!initialLayoutComplete) {
									initialLayoutComplete = true;
									loadBanner();
								}
							}
						});
	}

	private void loadBanner() {
		// Set the ad unit ID for the banner.
		adView.setAdUnitId(BANNER_UNIT_ID);

		// Request an anchored adaptive banner sized to the container width.
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}

	/**
	 * Converts the container's pixel width to dp. For example, 1080 px at density 2.75 gives
	 * 392.7, which the cast truncates to 392.
	 */
	private AdSize getAdSize() {
		// Determine the container width to use for the ad width.
		// If the ad hasn't been laid out, default to the full screen width.
		float adWidthPixels = adContainerView.getWidth();

		// A width of 0 means the container has not been measured yet, so the full display width is
		// used instead.
		if (adWidthPixels == 0) {
			adWidthPixels = SketchwareUtil.getDisplayWidthPixels(getApplicationContext());
		}

		float density = getResources().getDisplayMetrics().density;

		int adWidth = (int) (adWidthPixels / density);

		// The library picks the banner height for this width and the current orientation.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}
