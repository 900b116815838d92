/*
 * Syncs the phone's contacts with the server backup by comparing the CRC of each contact's name
 * and number against the CRCs stored in the ContactBackup table. buildRequest computes the add and
 * delete lists. handleResponse then stores the new version, inserts new CRCs and removes deleted
 * ones locally before calling the ContactsUpdateCallback. handleResponse depends on deletedCrcs,
 * which buildRequest fills, so both must run on the same instance in that order. For example,
 * stored CRCs a, b, c and phone contacts giving b, c, d send d as added and a as deleted.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.contact.Contact;
import net.ot24.et.logic.entity.ContactBackup;
import net.ot24.et.logic.entity.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsUpdateRequest extends BaseRequest {

    private JSONArray addArray = null;
    private JSONArray delArray = null;
    /**
     * Set by computeDeleted while the request is built and read by deleteRemoved after the reply.
     */
    private List<String> deletedCrcs;

    /**
     * @param contactsAdd 要添加的联系人数组
     * @param contactsDel 要删除的联系人数组
     */
    public ContactsUpdateRequest(Context context, JSONArray contactsAdd,
                                 JSONArray contactsDel) {
        super(context, "contacts/update", true);

        setShowProgress(true);
        setCheckNetwork(true);
        setAutoRedirect(true);

        this.addArray = contactsAdd;
        // The delete array passed here is replaced in buildParam, because the delete list is
        // always recomputed from the database.
        this.delArray = contactsDel;
    }

    @Override
    public void buildRequest(JSONObject obj) throws JSONException {
        obj.put("method", "contacts.update");

        JSONObject param = buildParam();
        obj.put("param", param);
    }

    /**
     * 构造参数
     */
    private JSONObject buildParam() {
        JSONObject param = new JSONObject();

        // addArray is only recomputed when it was null; a caller-supplied add array is sent
        // unchanged.
        this.addArray = buildAddArray();
        this.delArray = buildDelArray();

        try {
            param.put("add", addArray);
            param.put("del", delArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 构造添加数据
     */
    private JSONArray buildAddArray() {
        JSONArray add = null;
        if (addArray == null) {
            add = new JSONArray();
            List<String> crcs = loadBackupCrcs();
            List<Contact> contacts = App.PhoneContacts.getContacts();
            for (Contact item : contacts) {
                String crc = ContactBackup.getCRC(item.getName(), item.getNumber());
                // List.contains is a linear scan, so this loop costs the number of contacts times
                // the number of backup rows.
                if (!crcs.contains(crc))
                    add.put(toContactItem(item));
            }
        }else {
            add = this.addArray;
        }

        return add;
    }

    /**
     * 构造删除数据
     */
    private JSONArray buildDelArray() {
        JSONArray del = new JSONArray();
        List<String> deletedCrcs = computeDeleted();
        for (String crc : deletedCrcs) {
            del.put(crc);
        }
        return del;
    }

    /**
     * 计算删除的数据
     *
     * @return {List<String>} crc数据
     */
    private List<String> computeDeleted() {
        deletedCrcs = new ArrayList<String>();
        List<String> crcs = loadBackupCrcs();
        // 遍历联系人，将存在的在备份中去除
        for (Contact contact : App.PhoneContacts.getContacts()) {
            String crc = ContactBackup.getCRC(contact.getName(), contact.getNumber());
            // remove drops only one occurrence. With a stored twice and that contact present, one
            // a stays in the list, and deleteRemoved then deletes every row with that CRC.
            crcs.remove(crc);
        }
        deletedCrcs = crcs;
        return deletedCrcs;
    }

    /**
     * 加载所有的备份数据
     */
    private List<String> loadBackupCrcs() {
        List<String> crcs = new ArrayList<String>();
        List<ContactBackup> contacts = App.DatabaseDao.findAll(ContactBackup.class);
        for (ContactBackup item : contacts) {
            crcs.add(item.getCrcver());
        }
        return crcs;
    }

    /**
     * @return {JSONObject} 构造上传联系人json
     */
    private JSONObject toContactItem(final Contact info) {
        return ContactBackup.createContactItem(info.getName(), info.getNumber());
    }

    @Override
    public void handleResponse(JSONObject response) throws JSONException {
        saveVersion(response.getString("ver"));
        // Reloads the backup CRCs at this point, so contacts already stored by an earlier update
        // are not inserted again.
        saveNewContacts();
        deleteRemoved();
        ((ContactsUpdateCallback) callback).onContactsUpdated(response);
    }

    /**
     * 保存到数据库中
     */
    private void saveVersion(String ver) {
        User user = User.getFromDB();
        user.setContactbackupver(ver);
        App.DatabaseDao.update(user);
    }

    private void saveNewContacts() {
        List<String> crcs = loadBackupCrcs();
        List<Contact> contacts = App.PhoneContacts.getContacts();
        for (Contact info : contacts) {
            String crc = ContactBackup.getCRC(info.getName(), info.getNumber());
            if (!crcs.contains(crc))
                ContactBackup.saveContactToDB(info.getName(), info.getNumber());
        }
    }


    private void deleteRemoved() {
        // If buildRequest never ran, deletedCrcs is null here and the loop throws
        // NullPointerException.
        for (String crc : deletedCrcs) {
            // 转义单引号，避免拼接出错误的SQL
            App.DatabaseDao.deleteByWhere(ContactBackup.class,
                    "crcver='" + String.valueOf(crc).replace("'", "''") + "'");
        }
    }


}
