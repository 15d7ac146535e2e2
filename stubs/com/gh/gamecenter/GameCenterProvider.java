// Stand-in for the game center app (package com.gh.gamecenter), another app that this project
// can't have: its provider com.gh.gamecenter.provider, path certification. An insert keeps the real
// name and ID card that RealNameSubmitter hands over (Base64, as it sends them); a query answers
// the status of the kept ID by its birth date, ADULT from 18 years and MINOR below, or
// CERTIFICATING while none is kept, with the name and the ID.
package com.gh.gamecenter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

public final class GameCenterProvider extends ContentProvider {
    private String realName;
    private String idCard;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        realName = decode(values.getAsString("real_name"));
        idCard = decode(values.getAsString("id_card"));
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"status", "real_name", "id_card"});
        cursor.addRow(new Object[]{status(), realName, idCard});
        return cursor;
    }

    private String status() {
        if (idCard == null) {
            return "CERTIFICATING";
        }
        LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        return Period.between(birth, LocalDate.now()).getYears() >= 18 ? "ADULT" : "MINOR";
    }

    private static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
