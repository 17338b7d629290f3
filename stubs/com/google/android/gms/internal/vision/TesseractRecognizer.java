/*
 * Stand-in for the remote text recognizer of Google Play services' OCR module, which can't be had
 * here: a binder answering the recognizer's transaction by handing the picture to Debian's
 * tesseract (packages tesseract-ocr and tesseract-ocr-eng) and replying with one RecognizedLine for
 * each line of text it found, numbered by its block (paragraph) and its place in the block.
 */
package com.google.android.gms.internal.vision;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class TesseractRecognizer extends Binder {
    private static final int RECOGNIZE = 3;

    /** Whether the tesseract program can be run. */
    static boolean runnable() {
        try {
            Process process = new ProcessBuilder("tesseract", "--version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != RECOGNIZE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(NativeTextRecognizerProxy.DESCRIPTOR);
        // The frame metadata and the rect that follow describe the whole picture: the app sends an empty rect.
        Bitmap bitmap = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        List<RecognizedLine> lines;
        try {
            lines = read(bitmap);
        } catch (IOException e) {
            throw new RemoteException(e.toString());
        }
        reply.writeNoException();
        reply.writeTypedArray(lines.toArray(new RecognizedLine[0]), 0);
        return true;
    }

    /** The lines tesseract reads in the picture; a blank line in its output ends a block. */
    private static List<RecognizedLine> read(Bitmap bitmap) throws IOException {
        File picture = File.createTempFile("ocr", ".png");
        try {
            try (OutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", picture.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            List<RecognizedLine> lines = new ArrayList<>();
            int block = 0;
            int line = 0;
            try (BufferedReader out = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String text; (text = out.readLine()) != null; ) {
                    if (text.trim().isEmpty()) {
                        block += line > 0 ? 1 : 0;
                        line = 0;
                    } else {
                        lines.add(new RecognizedLine(text.trim(), block, line++));
                    }
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract exited with " + process.exitValue());
            }
            return lines;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            picture.delete();
        }
    }
}
