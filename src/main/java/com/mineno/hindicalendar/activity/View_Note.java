/*
 * Shows the notes for one month and year, both passed in the launching intent, in a RecyclerView,
 * and lets the user add, edit, delete and multi-select them. When a Firebase user is signed in,
 * notes come from a live query under users/<uid>. The query filters by month, then the code
 * filters by year and sorts by date. Otherwise the notes are read once from the local
 * NoteDBHelper. The inner MySimpleAdapter shares note_list and selectedIds with the activity,
 * formats each date in the style saved in shared preferences, and greys out notes dated before
 * today. Deletions go through deleteAlert, which removes the note from its store and from the
 * list, then refreshes the home widget and MainActivity's adapter.
 */
package com.mineno.hindicalendar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.NoteDBHelper;
import com.mineno.hindicalendar.classes.AlertDialogHelper;
import com.mineno.hindicalendar.classes.Note_Firebase_Model;
import com.mineno.hindicalendar.classes.Note_Model;
import com.mineno.hindicalendar.classes.RecyclerItemClickListener;
import com.mineno.hindicalendar.classes.utility;
import com.mineno.hindicalendar.widget.NewAppWidget;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own ActionMode callback for multi-select, and as the AlertDialogHelper listener that
 * receives the delete confirmation.
 */
public class View_Note extends AppCompatActivity implements ActionMode.Callback, AlertDialogHelper.AlertDialogListener{

	public static final String MY_PREFS_NAME = "MyPrefsLoc";
	/**
	 * Set to the application context in onCreate; the adapter uses it for row colors and for the
	 * widget update intent.
	 */
	public static Context context;
	public static RecyclerView list;
	/**
	 * Month and year strings from the launching intent; together they decide which notes load.
	 */
	public static String mnth;
	public static String yr;
	/**
	 * Replaced by a new adapter on every load and on each date format choice; being static,
	 * onPositiveClick and the delete dialog reach the current one through it.
	 */
	static MySimpleAdapter adapter;
	/**
	 * Taken from MainActivity's static fields, so MainActivity must have set them before this
	 * screen opens.
	 */
	public static NoteDBHelper noteDBHelper;
	public static utility util;
	String mUserId;
	TextView emptyMsg;
	List<Note_Model> note_list;
	ArrayList<HashMap<String, String>> values;
	RecyclerView.LayoutManager layout_manager;
	ImageButton all_note, date_format;
	Toolbar toolbar;
	DatabaseReference mDatabase;
	/**
	 * True from a long press until the action mode ends; while true, single taps toggle selection
	 * instead of doing nothing.
	 */
	private boolean isMultiSelect = false;
	private ActionMode actionMode;
	/**
	 * Notes chosen in multi-select. A new list replaces it on each new selection and when the
	 * action mode ends, so refreshAdapter must pass the current list to the adapter.
	 */
	private List<Note_Model> selectedIds = new ArrayList<>();
	ImageButton but_add;
	AlertDialogHelper alertDialogHelper;
	private FirebaseAuth mFirebaseAuth;
	private FirebaseUser mFirebaseUser;
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Note.cls="viewnote";

		context = getApplicationContext();
		noteDBHelper = MainActivity.noteDBHelper;
		util = MainActivity.util;
		setContentView(R.layout.activity_view__note);
		alertDialogHelper = new AlertDialogHelper(this);
		note_list = new ArrayList<>();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDark));
		}

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView des = (TextView) findViewById(R.id.currentMonthdes);
		des.setVisibility(View.GONE);
		TextView current = (TextView) findViewById(R.id.currentMonth);
		all_note = (ImageButton) findViewById(R.id.all_note);
		date_format = (ImageButton) findViewById(R.id.date_format);
		date_format.setImageResource(R.drawable.ic_view_day);
		date_format.setVisibility(View.VISIBLE);
		but_add = (ImageButton) findViewById(R.id.edit_but);
		emptyMsg = (TextView) findViewById(R.id.emptyMsg);

		but_add.setImageResource(R.drawable.ic_add_black_24dp);
		all_note.setImageResource(R.drawable.ic_library_books_black_24dp);
		current.setText("Month Note");
		current.setTextSize(22);

		mFirebaseAuth = FirebaseAuth.getInstance();
		mFirebaseUser = mFirebaseAuth.getCurrentUser();
		mDatabase = FirebaseDatabase.getInstance().getReference();


		// The intent must carry "month" and "year" strings; they filter both the Firebase query
		// and the local query.
		Bundle extras = getIntent().getExtras();
		mnth = extras.getString("month");
		yr = extras.getString("year");
		list = (RecyclerView) findViewById(R.id.list);
		layout_manager = new LinearLayoutManager(this);
		list.setLayoutManager(layout_manager);
		values = new ArrayList<HashMap<String, String>>();


		all_note.setVisibility(View.VISIBLE);

		but_add.setVisibility(View.VISIBLE);

		date_format.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] date_formate_arr = {"30-01-2017", "30-Jan-2017", "30-January-2017", "01-30-2017", "2017-01-30"};

				TextView title = new TextView(View_Note.this);
				title.setText("Select Date format");
				title.setBackgroundColor(View_Note.context.getResources().getColor(R.color.ColorPrimary));
				title.setPadding(20, 20, 20, 20);
				title.setTextColor(Color.WHITE);
				title.setTextSize(15);

				AlertDialog.Builder alert = new AlertDialog.Builder(View_Note.this);

				alert.setCustomTitle(title);

				final View dialogView = getLayoutInflater().inflate(R.layout.date_format, null);
				// Set the custom layout as alert dialog view
				alert.setView(dialogView);

				final ListView date_format_type = (ListView) dialogView.findViewById(R.id.listview1);
				final Dialog dialog = alert.create();
				dialog.show();

				ArrayAdapter<String> formatAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.textview, date_formate_arr);
				date_format_type.setAdapter(formatAdapter);

				date_format_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						// The stored position is the index into date_formate_arr, and formatDate
						// uses the same order for its branches 0 to 4.
						editor.putInt("date_formate", position);
						editor.apply();
						// A fresh adapter makes every row rebind, and onBindViewHolder reads the
						// newly saved format from the same preferences.
						adapter = new MySimpleAdapter(context, note_list, R.layout.note_single, selectedIds);
						list.setAdapter(adapter);
						dialog.dismiss();
					}
				});
			}

		});

		but_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent add = new Intent(View_Note.this, Note.class);

				// A note added from here defaults to today. MONTH is zero-based in Calendar, so
				// January (0) is sent as 1.
				Calendar cal = Calendar.getInstance();
				add.putExtra("day", cal.get(Calendar.DAY_OF_MONTH));
				add.putExtra("month", cal.get(Calendar.MONTH) + 1);
				add.putExtra("year", cal.get(Calendar.YEAR));
				startActivity(add);

			}
		});

		all_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent all_note = new Intent(View_Note.this, All_Note.class);
				startActivity(all_note);

			}
		});

		mFirebaseAuth = FirebaseAuth.getInstance();
		mFirebaseUser = mFirebaseAuth.getCurrentUser();
		if (mFirebaseUser != null) {
			mUserId = mFirebaseUser.getUid();
			mDatabase = FirebaseDatabase.getInstance().getReference();
			// Orders the user's notes by their "month" child and keeps only those equal to mnth.
			// addValueEventListener fires again on every later change, and each time the list is
			// cleared and rebuilt.
			mDatabase.child("users").child(mUserId).orderByChild("month").equalTo(mnth).addValueEventListener(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {
					note_list.clear();
					for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
						Note_Firebase_Model posts = snapshot.getValue(Note_Firebase_Model.class);

						// The year check runs here, not in the query: a stored year of 2017
						// becomes "2017" and must equal the yr string exactly.
						if (("" + posts.year).equals(yr)) {
							String id = snapshot.getKey();
							String title = posts.title;
							String detail = posts.detail;
							String date = posts.date;
							String month = posts.month;
							String year = posts.year+"";

							Note_Model note_firebaseModel = new Note_Model(id, title, detail, date, month, year);
							note_list.add(note_firebaseModel);
						}
						Date charDate = new Date();
						long day = charDate.getTime();

						// Keeps the list in ascending date order by rebuilding each note as
						// day/month/year and parsing it with dd/MM/yyyy. For example, 5/1/2017
						// sorts before 30/1/2017.
						Collections.sort(note_list, new Comparator<Note_Model>() {
							@Override
							public int compare(Note_Model o1, Note_Model o2) {
								String dy = o1.getDate() + "/" + o1.getMonth() + "/" + o1.getYear();
								String dy1 = o2.getDate() + "/" + o2.getMonth() + "/" + o2.getYear();
								DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
								Date date, date1;
								date = null;
								date1 = null;
								try {
									date = formatter.parse(dy);
									date1 = formatter.parse(dy1);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								return date.compareTo(date1);
							}
						});


					}
					// Runs after every data change, so the list view always shows an adapter over
					// the rebuilt list.
					adapter = new MySimpleAdapter(View_Note.this, note_list, R.layout.note_single, selectedIds);
					list.setAdapter(adapter);
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {

				}
			});
		} else {
			// Local path: with no signed-in user, the notes for this month and year come from the
			// SQLite helper, read once.
			Cursor cr = noteDBHelper.getNote(mnth, yr);
			cr.moveToFirst();
			String id, title, detail, date, month, year;
			// With no rows, isAfterLast is already true after moveToFirst and the loop adds
			// nothing.
			while (cr.isAfterLast() == false) {

				id = cr.getString(cr.getColumnIndex("n_id"));
				title = cr.getString(cr.getColumnIndex("note_title"));
				detail = cr.getString(cr.getColumnIndex("note_detail"));
				date = cr.getString(cr.getColumnIndex("n_date"));
				month = cr.getString(cr.getColumnIndex("n_month"));
				year = cr.getString(cr.getColumnIndex("n_year"));

				Note_Model note_localModel = new Note_Model(id, title, detail, date, month, year);
				note_list.add(note_localModel);

				cr.moveToNext();
			}
			cr.close();

			adapter = new MySimpleAdapter(View_Note.this, note_list, R.layout.note_single, selectedIds);
			list.setAdapter(adapter);
		}

		if (note_list.size() == 0) {
			emptyMsg.setVisibility(View.VISIBLE);
		} else {
			emptyMsg.setVisibility(View.GONE);
		}

		// A single tap only toggles a row while multi-select is on. A long press first starts
		// multi-select with an empty selection and the action mode, then toggles the pressed row.
		list.addOnItemTouchListener(new RecyclerItemClickListener(this, list, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (isMultiSelect)
					multiSelect(position);
			}

			@Override
			public void onItemLongClick(View view, final int position) {

				if (!isMultiSelect) {
					selectedIds = new ArrayList<>();
					isMultiSelect = true;

					if (actionMode == null) {
						actionMode = startActionMode(View_Note.this); //show ActionMode.
					}
				}

				multiSelect(position);

			}
		}));

	}


	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		toolbar.setVisibility(View.GONE);
		// Hides the toolbar while the delete menu is shown; onDestroyActionMode shows it again.
		mode.getMenuInflater().inflate(R.menu.multiple_delet, menu);
		return true; }

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed here.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_delete:
				// The request code 1 comes back as the from argument of onPositiveClick, which
				// runs the bulk delete.
				alertDialogHelper.showAlertDialog("", "Delete Contact", "DELETE", "CANCEL", 1, false);
				return true;
			default:
				return false;
		} }

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Ends multi-select and drops the selection, so the next long press starts from nothing.
		toolbar.setVisibility(View.VISIBLE);
		actionMode = null;
		isMultiSelect = false;
		selectedIds = new ArrayList<>();
	}

	@Override
	public void onPositiveClick(int from) {
		// from 1 is the bulk delete started from the action mode menu; from 2 adds an entry built
		// from the current list size.
		if (from == 1) {
			if (selectedIds.size() > 0) {
				// Each selected note is looked up again in the adapter's list before deleting.
				// Earlier local deletions in this loop remove items synchronously and shift the
				// positions of later ones.
				for (int i = 0; i < selectedIds.size(); i++) {

					if (mFirebaseUser != null) {

						String id = adapter.selectedIds.get(i).getId();
						int position = adapter.results.indexOf(adapter.selectedIds.get(i));
						adapter.deleteAlert(id, position);

					} else {
						String id=adapter.selectedIds.get(i).getId();
						// position of the selected note in the shown list
						int position = adapter.results.indexOf(adapter.selectedIds.get(i));
						adapter.deleteAlert(id, position);

					}

					adapter.notifyDataSetChanged();
				}
				if (actionMode != null) {
					// Finishing calls onDestroyActionMode, which restores the toolbar and clears
					// the selection.
					actionMode.finish();
				}
				Toast.makeText(getApplicationContext(), "Delete Click", Toast.LENGTH_SHORT).show();
			}
		} else if (from == 2) {
			if (actionMode != null) {
				actionMode.finish();
			}
			// With 3 notes listed, this passes "Name3" and "Designation3" to the two-argument
			// Note_Model constructor.
			Note_Model note_localModel = new Note_Model("Name" + note_list.size(), "Designation" + note_list.size());
			note_list.add(note_localModel);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNegativeClick(int from) {

	}

	@Override
	public void onNeutralClick(int from) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	/**
	 * Toggles the note at the tapped position in or out of selectedIds and shows the count as the
	 * action mode title. It does nothing unless the action mode is active.
	 */
	private void multiSelect(int position) {
		if (actionMode != null) {
			if (selectedIds.contains(note_list.get(position)))
				selectedIds.remove(note_list.get(position));
			else
				selectedIds.add(note_list.get(position));

			if (selectedIds.size() > 0)
				actionMode.setTitle("" + selectedIds.size()); //show selected item count on action mode.
			else
				actionMode.setTitle(""); //remove item count from action mode.
			refreshAdapter();
		}
	}

	/**
	 * Points the adapter at the activity's current lists, because selectedIds may have been
	 * replaced by a new list since the adapter was built.
	 */
	public void refreshAdapter() {
		adapter.selectedIds = selectedIds;
		adapter.results = note_list;
		adapter.notifyDataSetChanged();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes MainActivity's pager adapter on return, so changes made here or in the add and
		// edit screens show there.
		MainActivity.adp.notifyDataSetChanged();
		// Rebuilding the pager's pages sets Note.cls to "main", so this screen claims it again.
		Note.cls="viewnote";

	}

	/**
	 * Reads the note node at users/<uid>/<id> once and removes it through the snapshot's own
	 * reference. It does nothing when no user is signed in.
	 */
	public void DeleteFromFirebase(String id) {

		if (mFirebaseUser != null) {
			mUserId = mFirebaseUser.getUid();
			mDatabase = FirebaseDatabase.getInstance().getReference();
			mDatabase.child("users").child(mUserId).child(id).addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {

					dataSnapshot.getRef().removeValue();
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {

				}
			});

		}

	}

	/**
	 * Binds notes to note_single rows. Row highlighting follows selectedIds, and the edit and
	 * delete buttons act on the bound position.
	 */
	public class MySimpleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public Context con;
		LayoutInflater inflater;
		public List<Note_Model> results;
		public List<Note_Model> selectedIds = new ArrayList<>();

		public MySimpleAdapter(Context context, List<Note_Model> list, int resource, List<Note_Model> selectedIds) {
			this.con = context;
			// results is the same list object passed in, which here is the activity's note_list,
			// so removals through one show in the other.
			this.results = list;
			this.selectedIds = selectedIds;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getItemCount() {
			return results.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.note_single, parent, false);
			return new NoteViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			final NoteViewHolder holder_new = (NoteViewHolder) holder;
			// Selected notes get a tinted foreground. Other rows are set back to transparent,
			// because recycled views may still carry the tint.
			if (selectedIds.contains(results.get(position)))
				holder_new.rootView.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.list_item_selected_state)));
			else
				holder_new.rootView.setForeground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));


			// The format is read on every bind, so a new choice applies once rows rebind; 0, the
			// day-month-year number style, is the default.
			SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
			int format = prefs.getInt("date_formate", 0);

			String dat = formatDate(format, results.get(position).getDate(), results.get(position).getMonth(), results.get(position).getYear());
			holder_new.date.setText(dat);
			holder_new.edit.setTag(results.get(position).getId());
			holder_new.del.setTag(results.get(position).getId());

			holder_new.del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					new android.app.AlertDialog.Builder(View_Note.this)
							.setTitle("Delete Note")
							.setMessage("Do you really want to Delete Note?")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

									// The signed-in path takes the id as a string key. The local
									// path parses it as an int first, so local ids must be
									// numeric.
									if (mFirebaseUser != null) {
										String id = adapter.results.get(position).getId();
										adapter.deleteAlert(id, position);

									} else {
										int id = Integer.parseInt(results.get(position).getId());
										deleteAlert(id + "", position);
									}
								}
							})
							.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();

				}


			});

			holder_new.edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The "ID" extra holds a String for Firebase notes and an int for local notes.
					if (mFirebaseUser != null) {
						String id = results.get(position).getId();
						Intent i = new Intent(con, Edit_Note.class);
						i.putExtra("ID", id);
						con.startActivity(i);

					} else {
						int id = Integer.parseInt(results.get(position).getId());
						Intent i = new Intent(con, Edit_Note.class);
						i.putExtra("ID", id);
						con.startActivity(i);
					}
				}
			});

			holder_new.title.setText(results.get(position).getTitle());
			holder_new.detail.setText(results.get(position).getDetail());

			Date charDate, testDate;
			charDate = null;
			testDate = null;
			// charDate is the note's day. testDate is today at midnight, made by formatting now
			// with a date-only pattern and parsing it back, so the time of day drops out.
			SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");
			try {
				charDate = curFormater.parse(results.get(position).getDate() + "-" + results.get(position).getMonth() + "-" + results.get(position).getYear());
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				testDate = sdf.parse(sdf.format(new Date()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Only notes before today are greyed. A note for 29-01-2017 viewed on 30 Jan 2017
			// turns grey, but one for 30-01-2017 does not, since it equals today's midnight.
			if (charDate.compareTo(testDate) < 0) {
				holder_new.detail.setTextColor(getResources().getColor(R.color.Grey_Light));
				holder_new.date.setTextColor(getResources().getColor(R.color.Grey_Light));
				holder_new.title.setTextColor(getResources().getColor(R.color.Grey_Light));
				holder_new.edit.setImageResource(R.drawable.ic_edit_grey_24dp);
				holder_new.del.setImageResource(R.drawable.ic_delete_forever_grey_24dp);

			} else {
				// A recycled row may have been greyed for a past note.
				holder_new.detail.setTextColor(getResources().getColor(R.color.colorAccent));
				holder_new.date.setTextColor(getResources().getColor(R.color.colorAccent));
				holder_new.title.setTextColor(getResources().getColor(R.color.colorAccent));
			}

		}

		private class NoteViewHolder extends RecyclerView.ViewHolder {
			TextView title, detail, date;
			TextView month;
			TextView year;

			ImageView edit, del;
			CardView rootView;

			public NoteViewHolder(View view) {
				super(view);
				title = (TextView) view.findViewById(R.id.title);
				detail = (TextView) view.findViewById(R.id.detail);
				date = (TextView) view.findViewById(R.id.date);
				edit = (ImageView) view.findViewById(R.id.edit);
				del = (ImageView) view.findViewById(R.id.del);

				rootView = (CardView) view.findViewById(R.id.rootView);
			}
		}

		/**
		 * Deletes the note with this id from the store in use and removes index i from results. It
		 * then broadcasts a widget update and refreshes MainActivity's adapter.
		 */
		public void deleteAlert(final String id, final int i) {

			if (mFirebaseUser != null) {
				// The Firebase removal, the list update and the toast run later in this callback.
				// The widget broadcast below is sent before they happen.
				mDatabase.child("users").child(mUserId).child(id).addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						Note_Firebase_Model note_model = dataSnapshot.getValue(Note_Firebase_Model.class);
						String frdate = note_model.date + "/" + note_model.month + "/" + note_model.year;
						String frdate2 = note_model.todate + "/" + note_model.tomonth + "/" + note_model.toyear;

						DeleteFromFirebase(id);
						results.remove(i);
						adapter.notifyDataSetChanged();
						MainActivity.adp.notifyDataSetChanged();
						Toast.makeText(View_Note.this, "Note deleted successfully", Toast.LENGTH_SHORT).show();
					}

					 @Override
					public void onCancelled(DatabaseError databaseError) {
					}
				});
			} else {

				// Reads the note's row by id before deleting it; cursor position 0 assumes the id
				// matches one row.
				Cursor cr = noteDBHelper.getdata_note(id);
				cr.moveToPosition(0);
				String note_date = cr.getString(cr.getColumnIndex("n_date"));
				String note_month = cr.getString(cr.getColumnIndex("n_month"));
				int note_year = cr.getInt(cr.getColumnIndex("n_year"));

				String note_date_to = cr.getString(cr.getColumnIndex("to_date"));
				String note_month_to = cr.getString(cr.getColumnIndex("to_month"));
				int note_year_to = cr.getInt(cr.getColumnIndex("to_year"));
				int note_hour = cr.getInt(cr.getColumnIndex("note_hour"));
				int note_minute = cr.getInt(cr.getColumnIndex("note_min"));
				cr.close();

				String frdate = note_date + "/" + note_month + "/" + note_year;
				String frdate2 = note_date_to + "/" + note_month_to + "/" + note_year_to;

				noteDBHelper.delNote(id);
				results.remove(i);
				adapter.notifyDataSetChanged();


			}
			// Asks NewAppWidget to redraw with ACTION_UPDATE, so the home screen widget drops the
			// deleted note.
			Intent intent = new Intent(context, NewAppWidget.class);
			intent.setAction(NewAppWidget.ACTION_UPDATE);
			sendBroadcast(intent);
			MainActivity.adp.notifyDataSetChanged();
		}


	}


	/**
	 * Rebuilds the date as month-day-year, parses it with MM-dd-yyyy, then formats it for the
	 * chosen style. For example, day "30", month "1" and year "2017" give "30-01-2017" for 0,
	 * "30-Jan-2017" for 1, "30-January-2017" for 2, "01-30-2017" for 3 and "2017-01-30" for 4.
	 * Month names follow the default locale. Any other value of format returns an empty string.
	 */
	public String formatDate(int format, String day, String month, String year) {

		String frdate = "";
		if (format == 0) {
			Date d = null;
			DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
			DateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				// The parse expects month-day-year, and MM or dd also accept one-digit values such
				// as "1", so stored parts need no zero padding.
				d = formatter.parse(month + "-" + day + "-" + year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			frdate = formatter2.format(d);
		} else if (format == 1) {
			Date d = null;
			DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
			DateFormat formatter2 = new SimpleDateFormat("dd-MMM-yyyy");
			try {
				d = formatter.parse(month + "-" + day + "-" + year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			frdate = formatter2.format(d);
		} else if (format == 2) {
			Date d = null;
			DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
			DateFormat formatter2 = new SimpleDateFormat("dd-MMMM-yyyy");
			try {
				d = formatter.parse(month + "-" + day + "-" + year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			frdate = formatter2.format(d);
		} else if (format == 3) {
			Date d = null;
			DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
			DateFormat formatter2 = new SimpleDateFormat("MM-dd-yyyy");
			try {
				d = formatter.parse(month + "-" + day + "-" + year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			frdate = formatter2.format(d);
		} else if (format == 4) {
			Date d = null;
			DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
			DateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
			try {
				d = formatter.parse(month + "-" + day + "-" + year);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			frdate = formatter2.format(d);
		}


		return frdate;
	}

}
