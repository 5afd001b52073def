-- The shipped local database, src/main/assets/database2.db, is made from this file:
--   rm -f src/main/assets/database2.db && sqlite3 src/main/assets/database2.db < tools/database2.sql
-- The app reads TABLE_ATAN by cursor position: position p is row ID p+1, column k is s<k>.
PRAGMA user_version = 1;
CREATE TABLE TABLE_ATAN (ID INTEGER PRIMARY KEY, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);
CREATE TABLE TABLE_SET (ID INTEGER PRIMARY KEY, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);
CREATE TABLE TABLE_DARAJE (ID INTEGER PRIMARY KEY, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);
CREATE TABLE TABLE_INBOX (ID INTEGER PRIMARY KEY AUTOINCREMENT, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);
CREATE TABLE TABLE_INBOX2 (ID INTEGER PRIMARY KEY AUTOINCREMENT, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);
CREATE TABLE TABLE_PM (ID INTEGER PRIMARY KEY AUTOINCREMENT, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);
CREATE TABLE TABLE_PM2 (ID INTEGER PRIMARY KEY AUTOINCREMENT, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);
CREATE TABLE TABLE_FROSHGAH (ID INTEGER PRIMARY KEY, s1 TEXT, s2 TEXT, s3 TEXT, s4 TEXT, s5 TEXT, s6 TEXT, s7 TEXT, s8 TEXT, s9 TEXT, s10 TEXT, s11 TEXT, s12 TEXT, s13 TEXT, s14 TEXT, s15 TEXT);

-- 30 rows of settings and identity, '0' where nothing is set yet.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 30)
INSERT INTO TABLE_ATAN SELECT i, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0' FROM n;
-- ID 3 s1: the text size of the room's messages (settings screen; 16 is its default).
UPDATE TABLE_ATAN SET s1 = '16' WHERE ID = 3;
-- ID 7 s1: the chat rules (rules screen).
UPDATE TABLE_ATAN SET s1 = 'قوانین چت: به همه احترام بگذارید. ارسال تبلیغ، شماره تلفن و توهین ممنوع است و مدیران متخلفان را اخراج می‌کنند.' WHERE ID = 7;
-- ID 8 s1: the server's base address (the server stand-in on this machine), ending in '/'.
UPDATE TABLE_ATAN SET s1 = 'https://api.example/00_Faz_2N/' WHERE ID = 8;

-- ID 0: the user's rank; ID 1: this package's row, s3 the chat's owner (about screen).
INSERT INTO TABLE_SET VALUES (0, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0');
INSERT INTO TABLE_SET VALUES (1, 'allah.reza.peste', '0', 'مالک چت', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0');

-- 131 ranks and colours: s1 name, s2/s3 gradient and s4 text colour (hex without '#'), s7 image.
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 130)
INSERT INTO TABLE_DARAJE SELECT i, 'مقام ' || i, printf('%02x%02x%02x', (i * 37) % 256, (i * 91) % 256, (i * 53) % 256),
  printf('%02x%02x%02x', (i * 53) % 256, (i * 37) % 256, (i * 91) % 256), 'ffffff', '0', '0',
  'https://api.example/00_Faz_2N/Ax/' || i || '.png', '0', '0', '0', '0', '0', '0', '0', '0' FROM n;
