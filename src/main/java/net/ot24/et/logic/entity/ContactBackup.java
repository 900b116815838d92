/*
 * Builds the CRC that identifies a contact for backup. The same CRC goes into the upload item and
 * becomes both the stored row's id and its crcver, so a contact's key follows from its name and
 * number alone.
 */
package net.ot24.et.logic.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONObject;

import net.ot24.et.App;

/** A contact that is backed up on the server, kept in the entity store under its CRC. */
public class ContactBackup {

    private String id;
    private String name;
    private String number;
    private String crcver;

    private ContactBackup() {
    }

    /** The CRC32 of name and number, as a decimal string. */
    public static String getCRC(String name, String number) {
        CRC32 crc = new CRC32();
        // Name and number are joined with no separator, so "Ann"+"12" and "Ann1"+"2" give the same
        // CRC. A null name becomes the text "null" here.
        crc.update((name + number).getBytes(StandardCharsets.UTF_8));
        // getValue is unsigned, from 0 to 4294967295, so the text never has a minus sign.
        return String.valueOf(crc.getValue());
    }

    /** The upload item {"name", "number", "crc"}. */
    public static JSONObject createContactItem(String name, String number) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("name", name);
        item.put("number", number);
        item.put("crc", getCRC(name, number));
        return new JSONObject(item);
    }

    /** Saves the contact as a backed-up row. */
    public static void saveContactToDB(String name, String number) {
        ContactBackup row = new ContactBackup();
        row.crcver = getCRC(name, number);
        row.id = row.crcver;
        row.name = name;
        row.number = number;
        App.DatabaseDao.save(row);
    }

    public String getCrcver() {
        return crcver;
    }
}
