/*
 * Keeps the app's shared settings and screen state in public static fields that any class reads
 * and writes directly. Defaults come first from field initializers and then from one static block,
 * which Java runs in that textual order when the class is first used. Three helpers return the
 * current date, the current date and time, or a date shifted by a number of days, all fixed to the
 * GMT-3 zone and each using a new SimpleDateFormat per call. Nothing notifies other code when a
 * field changes.
 */
package app.bible;

import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;


/**
 * Declared abstract but holding only static members, so it is never instantiated; the theme
 * listeners, for example, write mainTextColor and secondTextColor here directly.
 */
public abstract class BibleConfig {
    /**
     * The fields from label through option have no initializer and are not set in the static
     * block, so each starts as null until other code assigns it.
     */
    public static String label;
    public static String caption;
    public static String title;
    public static String subtitle;
    public static String header;
    public static String footer;
    public static String message;
    public static String detail;
    public static String summary;
    public static String note;
    public static String remark;
    public static String status;
    public static String reference;
    public static String query;
    public static String filter;
    public static String token;
    public static String marker;
    public static String tag;
    public static String link;
    public static String record;
    public static String entry;
    /**
     * These four are boxed Integers that start null, so unboxing one into an int before it is
     * assigned throws NullPointerException.
     */
    public static Integer level;
    public static Integer mode;
    public static Integer state;
    public static Integer option;
    /**
     * Unlike the two database paths below, this is a bare file name with no basePath prefix.
     */
    public static String arcDatabaseName = "ARC.sqlite";
    /**
     * Read only once, during class initialization, to build bibleDatabasePath and
     * configDatabasePath; assigning a new basePath later leaves both paths pointing at the old
     * directory.
     */
    public static String basePath = "/mnt/sdcard/biblia/";
    public static String currentText = "";
    public static String previousText = "";
    /**
     * Field initializers run top to bottom, so basePath already holds its value when this
     * concatenation runs.
     */
    public static String bibleDatabasePath = BibleConfig.basePath + "biblia2.db";
    /**
     * This field, helpListRows, HELP_FILE_NAME, STUDY_FILE_NAME, versionFiles, versionYears and
     * selectedBooks are blank finals, so the static block must assign each exactly once; the
     * compiler rejects a missing or a second assignment.
     */
    public static final String CONFIG_DATABASE_NAME;
    public static String configDatabasePath;
    public static String searchTerm;
    /**
     * The final keyword fixes only the list reference; rows, each a String array, can still be
     * added, removed or cleared.
     */
    public static final ArrayList<String[]> helpListRows;
    public static String selection;
    public static String lastSelection;
    public static String firstMenuTitle;
    public static String secondMenuTitle;
    public static String menuTitle;
    public static final String HELP_FILE_NAME;
    public static final String STUDY_FILE_NAME;
    /**
     * Both arrays are created in the static block with 13 elements each, all initially null; final
     * stops the arrays from being replaced but not their elements from being set.
     */
    public static final String[] versionFiles;
    public static final String[] versionYears;
    public static Integer currentVersionIndex;
    public static Integer startIndex;
    public static Integer textSize;
    public static String[] items;
    public static String prefix;
    public static String suffix;
    public static String downloadVersionFile;
    /**
     * These boxed Booleans, through forceDailyVerseChange, are all set to false in the static
     * block, so unboxing them right after class initialization does not throw.
     */
    public static Boolean loaded;
    public static Boolean changed;
    public static Boolean searching;
    public static Boolean editing;
    public static Boolean forceDailyVerseChange;
    // One entry per book of the Bible
    public static final Boolean[] selectedBooks;
    public static String content;
    public static String searchWord;
    public static String searchScope;
    public static String dailyVerseEndDate;
    public static String currentPage;
    public static String dailyVerseLikes;
    public static String lastSeenDailyVerseId;
    public static String dailyVerseReaders;
    public static String dailyVerseReadings;
    public static String dateText;
    public static String consentFlag;
    public static String dateTimeText;
    public static String updateFlag;
    public static String serverDownloadCount;
    public static String notifyFlag;
    public static String serverUrl;
    public static Integer counter;
    public static Integer interval;
    public static Integer step;
    /**
     * Packed ARGB ints in the android.graphics.Color format. The blue and pink theme listeners
     * overwrite mainTextColor, and the green and red ones overwrite secondTextColor.
     */
    public static Integer mainTextColor;
    public static Integer secondTextColor;
    /**
     * Primitive booleans default to false. Among them, enabled, visible and available are set true
     * in the static block, and bookListShown is the only one made true by its initializer.
     */
    public static boolean enabled;
    public static boolean busy;
    public static boolean chapterFromListShown;
    public static boolean pending;
    public static boolean active;
    public static boolean locked;
    public static boolean hidden;
    public static boolean expanded;
    public static boolean visible;
    public static boolean available;
    public static boolean selected;
    public static boolean finished;
    public static boolean started;
    public static boolean versesShown;
    public static boolean confirmed;
    public static boolean dailyVerseLoaded;
    public static boolean downloading;
    public static boolean uploading;
    public static boolean playingAudio;
    public static boolean chapterListShown;
    public static boolean helpListShown;
    public static boolean restored;
    public static boolean refreshed;
    public static String dataDirectory;
    public static String installId;
    public static String adminInstallId;
    public static String userInfo;
    public static String adminPublish;
    public static String dailyVerseAdmin;
    public static String dailyVerseDays;
    /**
     * Yes/no settings such as this one, consentFlag, updateFlag and notifyFlag are kept as text
     * starting at "nao", so checks on them must compare strings rather than test a boolean.
     */
    public static String registerDataAndLikes = "nao";
    public static String updateVerses;
    public static String todayDate;
    public static String minimumLikes;
    public static String minimumReadings;
    public static String newInstallCount;
    public static String appOpenCount;
    public static String readingsToday;
    public static String totalReadings;
    public static String collectVersesOnline;
    public static String firebaseDownload;
    public static String errorText;
    public static String helpData;
    public static String secondHelpData;
    public static String dailyVerseId;
    public static String dailyVerseRef;
    public static String firebaseKey_Curtidas;
    public static String firebaseKey_Leitura;
    public static String firebaseKey_LeuUsuario;
    public static String firebaseKey_HoraPublicado;
    public static String firebaseKey_IdCriou;
    public static String selectedBookIds;
    public static String screenTitle;
    public static String currentBook;
    public static String shownVerseBookName;
    public static String readChaptersDbPrefix;
    public static String readVersesDbPrefix;
    public static String savedVersion;
    public static String currentState;
    public static String savedState;
    public static String downloadPath;
    public static String tempPath;
    public static String[] availableVersions;
    /**
     * Starts at 0 while availableVersions stays null, so code that walks availableVersions has to
     * check the count or the null before indexing.
     */
    public static Integer availableVersionCount = 0;
    /**
     * These boxed Integers through shownVerseChapter have no starting value, so auto-unboxing one
     * before assignment throws NullPointerException.
     */
    public static Integer chapterNumber;
    public static Integer chapterCount;
    public static Integer shownVerseBookId;
    public static Integer shownVerseFirst;
    public static Integer shownVerseLast;
    public static Integer shownVerseChapter;
    public static int bookTapped;
    public static boolean listTapsEnabled;
    public static boolean searchResultsUntapped;
    public static boolean searchMode;
    /**
     * True at start because it is the only list flag given an initializer; the other screen-state
     * booleans next to it begin false.
     */
    public static boolean bookListShown = true;
    public static boolean markedListShown;
    public static boolean chapterOrSearchListShown;
    public static boolean markedListFromButton;
    public static boolean searchResultsShown;
    public static boolean chapterFromSearchShown;
    public static boolean backFromVersionInfo;
    public static boolean lastChapterFromSearch;
    public static boolean randomVersePending;
    public static boolean firstDateLoad;
    public static boolean referenceFromHelpList;
    public static boolean verseFromHelpShown;
    public static boolean verseFromStudyShown;
    public static boolean studyListShown;
    public static boolean playMusic;
    public static boolean menuRefreshPending;
    public static boolean filterScreenShown;
    public static boolean downloadScreenShown;
    public static boolean metadataShown;
    public static boolean ttsReady;

    static {
        CONFIG_DATABASE_NAME = "BDCONFIGLETRABIBLILA.sqlite";
        // Spells out the same file name that CONFIG_DATABASE_NAME holds instead of reading the
        // constant, so the two must be edited together to stay in step.
        configDatabasePath = BibleConfig.basePath + "BDCONFIGLETRABIBLILA.sqlite";
        searchTerm = "";
        helpListRows = new ArrayList<>();
        selection = "";
        lastSelection = "";
        firstMenuTitle = "MENU1";
        secondMenuTitle = "MENU2";
        menuTitle = "";
        HELP_FILE_NAME = "dadosajudae1.txt";
        STUDY_FILE_NAME = "estudobiblicoe.txt";
        versionFiles = new String[13];
        versionYears = new String[13];
        currentVersionIndex = 0;
        startIndex = 0;
        textSize = 45;
        // An empty array rather than null, so length checks and for-each loops work before any
        // items are assigned.
        items = new String[0];
        prefix = "";
        suffix = "";
        // Holds a single space, not an empty string, so an isEmpty check on it returns false until
        // the field is reassigned.
        downloadVersionFile = " ";
        loaded = false;
        changed = false;
        searching = false;
        editing = false;
        forceDailyVerseChange = false;
        // Elements of a Boolean[] start as null, not false, so every one of the 66 entries must be
        // set or null-checked before it is unboxed.
        selectedBooks = new Boolean[66];
        content = null;
        searchWord = "";
        searchScope = "Toda Bíblia";
        // These status fields start with fixed marker texts such as "erro", "vazio" or "inicio"
        // instead of null, so string methods can be called on them at once, and comparing with
        // those exact texts tells whether real data has arrived.
        dailyVerseEndDate = "erro";
        currentPage = "1";
        dailyVerseLikes = "vazio";
        lastSeenDailyVerseId = "inicio";
        dailyVerseReaders = "vazio";
        dailyVerseReadings = "vazio";
        dateText = "errodata";
        consentFlag = "nao";
        dateTimeText = "errohoradata";
        updateFlag = "nao";
        serverDownloadCount = "erro";
        notifyFlag = "nao";
        serverUrl = "http://bible-server.example";
        counter = 0;
        interval = 200;
        step = 1;
        mainTextColor = Color.BLUE;
        secondTextColor = -15831026;
        enabled = true;
        busy = false;
        chapterFromListShown = false;
        pending = false;
        active = false;
        locked = false;
        hidden = false;
        expanded = false;
        visible = true;
        available = true;
        selected = false;
        finished = false;
        started = false;
        versesShown = false;
        confirmed = false;
        dailyVerseLoaded = false;
        downloading = false;
        uploading = false;
        playingAudio = false;
        chapterListShown = false;
        helpListShown = false;
        restored = false;
        refreshed = false;
    }

    /**
     * Brasília time (the fixed GMT-3 offset), like currentDate. The pattern has two spaces between
     * date and time.
     */
    public static String currentDateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // SimpleDateFormat is not thread-safe; building a new instance on every call means no
        // formatter object is ever shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
        // The long is boxed to a Long, and DateFormat.format(Object) accepts any Number as
        // milliseconds since the epoch.
        return simpleDateFormat.format(currentTimeMillis);
    }

    // Adds the given number of days to a dd-MM-yyyy date; "deu erro" is appended when the date can't be parsed.
    public static String dateWithOffset(String startDate, String totalDays) {
        TimeZone tzBrasilia = TimeZone.getTimeZone("GMT-3:00");
        // The conversion happens outside the try, so a totalDays that is null or not an integer
        // throws NumberFormatException to the caller instead of producing the error suffix.
        Integer countDays = Integer.valueOf(totalDays);
        // The error text is the default and is cleared only after a successful parse, so any parse
        // failure leaves it attached to the result.
        String msgRetorna = "deu erro";
        long dataColocar;
        try {
            // Parsed in GMT-3 like the formatting below, so the day does not move.
            SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy");
            parser.setTimeZone(tzBrasilia);
            dataColocar = parser.parse(startDate).getTime();
            msgRetorna = "";
        } catch (Exception e) {
            // After a failed parse the offset is added to the epoch instant itself; callers can
            // only tell that failure happened from the trailing error text.
            dataColocar = 0L;
        }
        // The 24L makes the whole product long, so large day counts do not overflow int. GMT-3 has
        // no daylight saving, so each unit adds exactly 86,400,000 ms and moves the date by one
        // day. For example, day 30 of a 31-day month plus "3" becomes day 2 of the next month, and
        // a negative count moves the date backward.
        long sumDataColocar = dataColocar + countDays.intValue() * 24L * 3600 * 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        simpleDateFormat.setTimeZone(tzBrasilia);
        return simpleDateFormat.format(sumDataColocar) + msgRetorna;
    }

    /**
     * Uses the same GMT-3 zone and dd-MM-yyyy pattern as dateWithOffset, so its result can be
     * passed straight back in as startDate.
     */
    public static String currentDate() {
        long currentTimeMillis = System.currentTimeMillis();
        TimeZone tzBrasilia = TimeZone.getTimeZone("GMT-3:00");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        simpleDateFormat.setTimeZone(tzBrasilia);
        return simpleDateFormat.format(currentTimeMillis);
    }
}
