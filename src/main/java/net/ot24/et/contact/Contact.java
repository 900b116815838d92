/*
 * A value object for one phone number of one contact, with equality by contact id and number.
 */
package net.ot24.et.contact;

/** A phone number of a contact on the phone. */
public class Contact {

    private final long id;
    private final String name;
    private final String number;
    private final String photoUri;

    public Contact(long id, String name, String number, String photoUri) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.photoUri = photoUri;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /** The contact's photo, or null. */
    public String getPhotoUri() {
        return photoUri;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Contact)) {
            return false;
        }
        Contact c = (Contact) o;
        // String.valueOf lets a null number compare as the text "null", so two entries with null
        // numbers and the same id are equal.
        return id == c.id && String.valueOf(number).equals(String.valueOf(c.number));
    }

    @Override
    public int hashCode() {
        // Uses the same two parts as equals; the cast keeps only the low 32 bits of the id.
        return (int) id * 31 + String.valueOf(number).hashCode();
    }
}
