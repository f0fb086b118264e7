/*
 * Encrypts a file into a sibling file ending in .enc on a new thread, then deletes the plain file.
 * The output is 16 IV bytes followed by CTR ciphertext of the plain file's exact length, so a
 * 1000-byte file becomes 1016 bytes and a reader must take the first 16 bytes as the IV. The
 * 16-byte key is shared by every file.
 */
package de.selvivo.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import de.selvivo.android.SelvivoApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts downloaded lecture files with AES/CTR. The key is made once per installation and kept
 * in the app's private preferences; each encrypted file starts with its random IV.
 */
public class VideoEncryptor {

    private static final String LOG_TAG = VideoEncryptor.class.getSimpleName();
    private static final String PREFERENCES_NAME = "video_encryptor";
    private static final String KEY_SECRET = "secret_key";
    private static final String ENCRYPTED_SUFFIX = ".enc";

    /**
     * Writes file + ".enc" on a background thread and deletes the plain file afterwards.
     */
    public static void encryptFileInBackground(File file) {
        // The context is fetched on the calling thread and handed to the worker.
        Context context = SelvivoApplication.getInstance();
        new Thread(() -> encryptFile(context, file)).start();
    }

    private static void encryptFile(Context context, File file) {
        File encrypted = new File(file.getPath() + ENCRYPTED_SUFFIX);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(encrypted)) {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(context), "AES"), new IvParameterSpec(iv));
            // The IV goes out unencrypted before the cipher stream wraps out.
            out.write(iv);
            // Closing cipherOut finishes the cipher and closes out; the outer try then closes out
            // a second time.
            try (OutputStream cipherOut = new CipherOutputStream(out, cipher)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    cipherOut.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can not encrypt " + file, e);
            // Any failure removes the partial .enc file and leaves the plain file in place.
            encrypted.delete();
            return;
        }
        file.delete();
    }

    /**
     * Synchronized so that two files encrypted at once cannot each create a different key; commit
     * writes the new key before returning.
     */
    private static synchronized byte[] getKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_SECRET, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        preferences.edit().putString(KEY_SECRET, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }
}
