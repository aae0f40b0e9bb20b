-- The empty notes database, built into the asset nirnay_note by scripts/prepare.sh.
-- Days and months are two-digit text ("05", "11"), as NoteDBHelper's queries compare and sort them.
CREATE TABLE note (n_id INTEGER PRIMARY KEY AUTOINCREMENT, note_title TEXT, note_detail TEXT, n_date TEXT, n_month TEXT, n_year INTEGER, to_date TEXT, to_month TEXT, to_year INTEGER, note_hour INTEGER, note_min INTEGER, reminder TEXT, color INTEGER);
