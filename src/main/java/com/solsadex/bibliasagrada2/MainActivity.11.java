package com.solsadex.bibliasagrada2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.AdminCancelListener;
import app.bible.BibleConfig;
import app.bible.CancelAdminClickListener;
import app.bible.ChapterListener;
import app.bible.DatePickerListener;
import app.bible.DaysLongClickListener;
import app.bible.ReadDataClickListener;
import app.bible.StyledText;

import base.BaseActivity;

import text.HtmlParser;

import java.util.ArrayList;

public class MainActivity
  extends BaseActivity
  implements ChapterListener, TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener
{
  public static EditText editText;
  public static String currentDate;
  public static String dayKey;
  public static Parcelable savedListState;
  public static String dailyVerseChapter;
  public static Parcelable savedBookListState;
  public static SpannableString titleSpan;
  public static String currentVerse;
  public static String dialogTitle;
  public static Integer currentBookIndex;
  public static String bookName;
  public static Boolean blockFits1;
  public static Boolean blockFits2;
  public static LinearLayoutManager chapterLayoutManager;
  public static LinearLayoutManager layoutManagerThree;
  public static Integer scrollPosition;
  public static Integer adminVerseNumber;
  public static Integer adminChapterNumber;
  /**
   * This holds raw lines that loadPrimaryEntries parses from index 2 on.
   */
  public static final ArrayList<String> verseList = new ArrayList<>();
  /**
   * This holds raw lines that loadSecondaryEntries parses from index 2 on.
   */
  public static final ArrayList<String> chapterList;
  public static Integer[] boundaries;
  public static Integer chapterCount;
  public static Integer dailyVerseDate;
  public static Integer readingIndex;
  public static Integer selectedBookId;
  public static String activeVersion;
  public static String audioText1;
  public static String chapterName;
  public static SQLiteDatabase verseDatabase;
  public static SQLiteDatabase bookDatabase;
  public static SQLiteDatabase metadataDatabase;
  public static Cursor bookCursor2;
  public static Cursor verseCursor;
  public static Cursor bookCursor3;
  public static Cursor chapterCursor2;
  public static final ArrayList chapterPositions;
  public static final ArrayList<String> primaryEntries;
  public static final ArrayList<String> bookLinks;
  public static TextView titleView;
  public static String audioText2;
  public static String selectionMessage;
  public static String shareSuffix;
  public static String audioText3;
  public static String selectedText;
  public static String filterText;
  public static String voiceName;
  public static Boolean downloadingFlag;
  public static Boolean autoPlayFlag2;
  public static String searchText;
  /**
   * This holds the 0-based index of the first selected verse, or -1 when none is selected.
   */
  public static Integer lastVerseIndex;
  /**
   * This holds the 0-based index of the second selected verse, or -1 when only one or none is
   * selected.
   */
  public static Integer lastChapterIndex;
  public static Boolean isScrolling;
  public static Boolean isAudioActive;
  public AlertDialog dialog;
  public RecyclerView recyclerView;
  public Spanned currentSpanned;
  public Spanned shareSpanned;
  public Menu mainMenu;
  public Menu optionsMenu;
  
  public final void showAboutDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("contato@exemplo.example");
    builder.setMessage("Desenvolvido pelo Joaquim");
    DialogInterface.OnCancelListener cancelListener;
    // autoPlayFlag2 decides between two button sets: data and publishing actions, or sharing and
    // voice actions for the selected verses.
    if (autoPlayFlag2)
    {
      builder.setNeutralButton("Publicar", new PublishListener(this));
      builder.setNegativeButton("Dados Versiculo dia", new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
          EditText text = MainActivity.editText;
          MainActivity activity = MainActivity.this;
          View view = activity.getLayoutInflater().inflate(R.layout.layoutadm, null);
          EditText dateText = (EditText) view.findViewById(R.id.dataDadoAdm);
          EditText daysText = (EditText) view.findViewById(R.id.QDIAS);
          TextView titleText = (TextView) view.findViewById(R.id.nome_mudaadmin);
          TextView readCountText = (TextView) view.findViewById(R.id.textoquantleu);
          TextView readerText = (TextView) view.findViewById(R.id.textousualeu);
          TextView daysLabel = (TextView) view.findViewById(R.id.QDIATXT);
          TextView likesText = (TextView) view.findViewById(R.id.textocurtida);
          TextView readButton = (Button) view.findViewById(R.id.lerdados);
          // The stored indices are 0-based, so 1 is added before they are shown.
          readButton.setText(readButton.getText() + " " + String.valueOf(MainActivity.currentBookIndex.intValue() + 1) + ":" + BibleConfig.fontSize
              + ":" + String.valueOf(MainActivity.lastVerseIndex.intValue() + 1) + ":"
              + String.valueOf(MainActivity.lastChapterIndex.intValue() + 1));
          titleText.setText("Dados Vers\u00edculo do dia -" + MainActivity.currentDate + "-" + MainActivity.dayKey + "-"
              + MainActivity.currentVerse + "-" + MainActivity.dailyVerseChapter);
          readCountText.setText("Leitura do versiculo: " + BibleConfig.verseReadCount);
          readerText.setText("Usu\u00e1rio que leu: " + BibleConfig.verseReaders);
          likesText.setText("Curtidas: " + BibleConfig.likeCount);
          daysLabel.setText("troca Vers. depois de : " + BibleConfig.verseChangeDays);
          dateText.setText("" + BibleConfig.dailyVerseDataDate);
          daysText.setText("" + BibleConfig.dayCount);
          // These are captured before the indices are reset to -1 below, so the admin listeners
          // still see the selected verse numbers.
          MainActivity.adminVerseNumber = MainActivity.lastVerseIndex.intValue() + 1;
          MainActivity.adminChapterNumber = MainActivity.lastChapterIndex.intValue() + 1;
          daysText.setOnLongClickListener(new DaysLongClickListener(activity, daysText));
          dateText.setOnClickListener(new DatePickerListener(activity, dateText));
          view.findViewById(R.id.lerdados)
              .setOnClickListener(new ReadDataClickListener(activity, titleText, readCountText, readerText, likesText, dateText));
          view.findViewById(R.id.CancelarAdm)
              .setOnClickListener(new CancelAdminClickListener(activity));
          AlertDialog.Builder adminBuilder = new AlertDialog.Builder(activity);
          adminBuilder.setTitle(MainActivity.dialogTitle);
          adminBuilder.setView(view);
          adminBuilder.setOnCancelListener(new AdminCancelListener(activity));
          (activity.dialog = adminBuilder.create()).show();
          // Each dialog action ends by clearing the selection. -1 in both indices means no verse
          // is selected.
          MainActivity.isScrolling = Boolean.FALSE;
          MainActivity.lastVerseIndex = -1;
          MainActivity.lastChapterIndex = -1;
        }
      });
      builder.setPositiveButton("Marcar/Desmarcar vers\u00edculo", new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
          MainActivity.toggleVerseMark(MainActivity.this);
          MainActivity.isScrolling = Boolean.FALSE;
          MainActivity.lastChapterIndex = MainActivity.lastVerseIndex = -1;
        }
      });
      cancelListener = new AdminDialogCancelListener();
    }
    else
    {
      Integer firstVerse = lastVerseIndex;
      Integer secondVerse = lastChapterIndex;
      String shareLabel;
      DialogInterface.OnClickListener shareListener;
      // a second, different verse selected means a range is shared
      if (!firstVerse.equals(secondVerse) && secondVerse.intValue() != -1)
      {
        // The range label shows both ends 1-based in selection order, for example "fontSize.3-5"
        // for indices 2 and 4.
        shareLabel = " Compartilhar " + BibleConfig.currentBook + " " + BibleConfig.fontSize + "." + String.valueOf(lastVerseIndex.intValue() + 1) + "-"
            + String.valueOf(lastChapterIndex.intValue() + 1);
        shareListener = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which)
          {
            MainActivity.this.showSelectedVerses();
            MainActivity.isScrolling = Boolean.FALSE;
            MainActivity.lastChapterIndex = MainActivity.lastVerseIndex = -1;
          }
        };
      }
      else
      {
        shareLabel = " Compartilhar " + BibleConfig.currentBook + " " + BibleConfig.fontSize + "." + String.valueOf(lastVerseIndex.intValue() + 1);
        shareListener = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which)
          {
            MainActivity.this.showSingleVerse();
            MainActivity.isScrolling = Boolean.FALSE;
            MainActivity.lastChapterIndex = MainActivity.lastVerseIndex = -1;
          }
        };
      }
      builder.setPositiveButton(shareLabel, shareListener);
      // The voice button is offered only while isAudioActive is true.
      if (isAudioActive)
      {
        builder.setNeutralButton("Voz desse(s) vers\u00edculo(s)", new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which)
          {
            EditText text = MainActivity.editText;
            MainActivity.this.readSelectedVerses();
          }
        });
      }
      builder.setNegativeButton("Marcar/Desmarcar vers\u00edculo", new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which)
        {
          MainActivity.toggleVerseMark(MainActivity.this);
          MainActivity.isScrolling = Boolean.FALSE;
          MainActivity.lastChapterIndex = MainActivity.lastVerseIndex = -1;
        }
      });
      cancelListener = new SelectionCancelListener();
    }
    builder.setOnCancelListener(cancelListener);
    builder.create().show();
  }
  
  public final String loadVerse(Integer bookId, Integer chapter, Integer verse)
  {
    // A single verse is stored as a range whose first and last verse are the same. Both wordCount
    // and lastIndex get the verse number.
    BibleConfig.verseCount = bookId;
    BibleConfig.wordCount = verse;
    BibleConfig.lastIndex = verse;
    BibleConfig.lastOffset = chapter;
    bookCursor3 = null;
    verseCursor = null;
    (verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + bookId + " AND chapter = " + chapter + " AND verse = " + verse
        + " ORDER BY book_id ASC,chapter ASC, verse ASC", null)).moveToLast();
    Cursor cursor = verseCursor;
    // Only the row the cursor is moved to is read. Later rows matching the same book, chapter and
    // verse are ignored.
    currentSpanned = HtmlParser.fromHtml("<font size='100px' color='blue'><big>" + cursor.getString(cursor.getColumnIndex("text")) + "</big></font>");
    ArrayList positions = chapterPositions;
    positions.clear();
    positions.add(new StyledText(currentSpanned, Integer.valueOf(0)));
    updateBookLabel(bookId);
    return currentSpanned + " \n(" + BibleConfig.defaultLabel + " " + chapter + "." + verse + ") ";
  }
  
  public final void openVerses(String reference)
  {
    boolean showVerses = BibleConfig.showVerses;
    int index = 0;
    if (showVerses)
    {
      BibleConfig.showVerses = false;
      BibleConfig.autoScroll = false;
      BibleConfig.hasNotes = true;
      setRequestedOrientation(4);
      // The list state is saved before setContentView replaces the layout, so the previous scroll
      // position can be restored later.
      savedListState = chapterLayoutManager.onSaveInstanceState();
    }
    else
    {
      BibleConfig.nightMode = false;
      BibleConfig.showTitles = true;
      setRequestedOrientation(4);
      // Same as above for the book list, taken from its own layout manager.
      savedBookListState = layoutManagerThree.onSaveInstanceState();
    }
    try
    {
      setContentView(R.layout.layout);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      BibleConfig.canRead = false;
      // reference format: book~~chapter~~verse
      String[] parts = reference.toString().split("~~");
      int book = -1;
      int chapter = -1;
      int verse = -1;
      for (; index < parts.length; index++)
      {
        if (index == 0)
        {
          book = Integer.parseInt(parts[index]);
        }
        else if (index == 1)
        {
          chapter = Integer.parseInt(parts[index]);
        }
        else if (index == 2)
        {
          verse = Integer.parseInt(parts[index]);
        }
      }
      // book is -1 here only if the first part was literally "-1".
      if (book != -1)
      {
        downloadingFlag = Boolean.FALSE;
        loadVerse(book, chapter, verse);
        resetViewFlags();
      }
      else
      {
        showMessageDialog("Sem dados para abrir vers\u00edculos");
      }
    }
    catch (Exception e)
    {
      onBackPressed();
    }
  }
  
  public final String loadVerseRange(Integer bookId, Integer chapter, Integer firstVerse, Integer lastVerse)
  {
    // The range may arrive in either order, for example when the second selected verse comes
    // before the first.
    if (firstVerse.intValue() > lastVerse.intValue())
    {
      Integer swap = firstVerse;
      firstVerse = lastVerse;
      lastVerse = swap;
    }
    // These fields are set the same way as in loadVerse, with firstVerse and lastVerse as the
    // bounds of the range.
    BibleConfig.verseCount = bookId;
    BibleConfig.wordCount = firstVerse;
    BibleConfig.lastIndex = lastVerse;
    BibleConfig.lastOffset = chapter;
    ArrayList positions = chapterPositions;
    positions.clear();
    String text = "";
    // Both ends are inclusive and the swap above makes the loop run upward. For example, a call
    // with verses 5 and 3 queries verses 3, 4 and 5 and labels the result "chapter.3-5".
    for (int verse = firstVerse; verse < lastVerse.intValue() + 1; verse++)
    {
      bookCursor3 = null;
      verseCursor = null;
      (verseCursor = verseDatabase.rawQuery("select * from verse WHERE book_id = " + bookId + " AND chapter = " + chapter + " AND verse = "
          + verse + " ORDER BY book_id ASC,chapter ASC, verse ASC", null)).moveToLast();
      Cursor cursor = verseCursor;
      String verseNumber = cursor.getString(cursor.getColumnIndex("verse"));
      text = text + verseNumber + " " + cursor.getString(cursor.getColumnIndex("text")) + "<br>";
    }
    currentSpanned = HtmlParser.fromHtml("<font size='100px' color='blue'><big>" + text + "</big></font>");
    // verseCursor still points at the last verse of the loop. So chapterPositions gets only that
    // verse, while currentSpanned holds the whole range.
    Cursor cursor = verseCursor;
    Spanned lastSpanned = HtmlParser.fromHtml("<font size='100px' color='blue'><big>" + cursor.getString(cursor.getColumnIndex("text")) + "</big></font>");
    positions.add(new StyledText(lastSpanned, Integer.valueOf(0)));
    updateBookLabel(bookId);
    return currentSpanned + " \n(" + BibleConfig.defaultLabel + " " + chapter + "." + firstVerse + "-" + lastVerse + ") ";
  }
  
  public final String getBookName(Integer bookReferenceId)
  {
    (bookDatabase = openOrCreateDatabase(BibleConfig.basePath + BibleConfig.arcDatabaseName, 0, null))
        .execSQL("CREATE TABLE IF NOT EXISTS book (id INTEGER, book_reference_id INTEGER,  testament_reference_id INTEGER, name TEXT) ");
    (bookCursor2 = bookDatabase.rawQuery("select * from book WHERE book_reference_id = " + bookReferenceId, null)).moveToFirst();
    if (bookCursor2.getCount() > 0)
    {
      Cursor cursor = bookCursor2;
      return cursor.getString(cursor.getColumnIndex("name"));
    }
    // This fallback is returned when no book has that reference id.
    return "sem dados";
  }
  
  public final void loadPrimaryEntries()
  {
    String name = "";
    int index = 0;
    try
    {
      BibleConfig.showVerses = true;
      BibleConfig.canRead = false;
      BibleConfig.autoScroll = true;
      BibleConfig.cancelled = false;
      BibleConfig.hasNotes = false;
      BibleConfig.showTitles = false;
      chapterPositions.clear();
      BibleConfig.verseList.clear();
      ArrayList<String> entries = primaryEntries;
      entries.clear();
      // entries are "name&&size&&value"; the first two lines are skipped
      for (index = 2; index < verseList.size(); index++)
      {
        // A line with fewer than three "&&" parts throws, which stops the loop. Entries added
        // before that line stay in the lists.
        String[] parts = verseList.get(index).toString().split("&&");
        name = parts[0];
        Integer size = Integer.valueOf(parts[1]);
        // The multiplication happens before the integer division, so little is lost to truncation.
        // For example, maxLength 60 and size 10 give 60*10*3/180 = 10. size 1 with the same
        // maxLength gives 1.
        Integer scaledSize = BibleConfig.maxLength.intValue() * size.intValue() * 3 / 180;
        entries.add(parts[2]);
        String scaledText = String.valueOf(scaledSize);
        BibleConfig.verseList.add(new String[] { name, scaledText });
      }
    }
    catch (Exception e)
    {
      // The error is reported only when autoPlayFlag2 is set; otherwise the failure is silent.
      if (autoPlayFlag2)
      {
        showMessageDialog("Erro ao abrir dados111 int=" + index + " texto=" + name);
      }
    }
  }
  
  public final void loadSecondaryEntries()
  {
    String name = "";
    ArrayList<String> links = bookLinks;
    int index = 0;
    try
    {
      links.clear();
      BibleConfig.canRead = false;
      BibleConfig.nightMode = true;
      BibleConfig.cancelled = false;
      BibleConfig.hasNotes = false;
      BibleConfig.showTitles = false;
      BibleConfig.showVerses = false;
      chapterPositions.clear();
      BibleConfig.verseList.clear();
      // entries are "name&&size&&value"; the first two lines are skipped
      for (index = 2; index < chapterList.size(); index++)
      {
        String[] parts = chapterList.get(index).toString().split("&&");
        name = parts[0];
        Integer size = Integer.valueOf(parts[1]);
        Integer scaledSize = BibleConfig.maxLength.intValue() * size.intValue() * 3 / 180;
        links.add(parts[2]);
        String scaledText = String.valueOf(scaledSize);
        BibleConfig.verseList.add(new String[] { name, scaledText });
      }
    }
    catch (Exception e)
    {
      if (autoPlayFlag2)
      {
        showMessageDialog("Erro ao abrir dados111 int=" + index + " texto=" + name);
      }
    }
  }
}
