package velleto.security;

import velleto.AppHead;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Attivazione del programma: la matricola di questa macchina e il codice di attivazione che ne deriva,
 * conservato in ./bytecode.txt.
 */
public class LicenceManager {

    private static final String BYTECODE_FILE = "./bytecode.txt";
    private static final String TAG = "bytecode=";

    private final String serialNumber;

    public LicenceManager() throws IOException {
        serialNumber = readSerialNumber();
    }

    /**
     * La matricola: dall'indirizzo hardware della prima scheda di rete fisica, per nome,
     * o dal nome della macchina quando non ce n'e' una.
     */
    private static String readSerialNumber() throws IOException {
        List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        List<String> names = new ArrayList<String>();
        String source = InetAddress.getLocalHost().getHostName();
        for (NetworkInterface n : interfaces) {
            if (!n.isLoopback() && !n.isVirtual() && n.getHardwareAddress() != null && n.getHardwareAddress().length > 0) {
                names.add(n.getName());
            }
        }
        if (!names.isEmpty()) {
            Collections.sort(names);
            StringBuilder mac = new StringBuilder();
            for (byte b : NetworkInterface.getByName(names.get(0)).getHardwareAddress()) {
                mac.append(String.format("%02X", b));
            }
            source = mac.toString();
        }
        CRC32 crc = new CRC32();
        crc.update(source.getBytes("UTF-8"));
        String hex = String.format("%08X", crc.getValue());
        return hex.substring(0, 4) + "-" + hex.substring(4);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @return il codice conservato in ./bytecode.txt, o null
     */
    public String readBytecode() throws IOException {
        File file = new File(BYTECODE_FILE);
        if (!file.exists()) {
            return null;
        }
        String bytecode = null;
        RandomAccessFile f = new RandomAccessFile(file, "r");
        String line;
        while ((line = f.readLine()) != null) {
            if (line.startsWith(TAG)) {
                bytecode = line.substring(TAG.length()).trim();
            }
        }
        f.close();
        return bytecode;
    }

    /**
     * Vero solo per il codice che deriva dalla matricola di questa macchina: in quel caso il codice
     * viene conservato e la matricola e il codice passano in AppHead.
     */
    public boolean verify(String bytecode) throws IOException {
        if (bytecode == null || bytecode.isEmpty() || !bytecode.equals(getByteCodeEvo(serialNumber))) {
            return false;
        }
        RandomAccessFile f = new RandomAccessFile(BYTECODE_FILE, "rw");
        f.setLength(0);
        f.writeBytes(TAG + bytecode + "\r\n");
        f.close();
        AppHead.serialNumber = serialNumber;
        AppHead.bytecode = bytecode;
        return true;
    }

    /**
     * Il codice di attivazione di una matricola, ricavato come in KeyManager.getKeyByteCode: il prodotto
     * dei codici ascii dei suoi caratteri, letto a coppie di cifre; una coppia da 65 a 90 diventa la
     * lettera corrispondente. Al massimo 15 caratteri.
     */
    public String getByteCodeEvo(String serial) {
        long numero = 1;
        for (int i = 0; i < serial.length(); i++) {
            numero *= serial.charAt(i);
        }
        StringBuilder chiave = new StringBuilder();
        while (numero > 0) {
            long resto = numero % 100;
            chiave.append(resto > 64 && resto < 91 ? String.valueOf((char) resto) : String.valueOf(resto));
            numero /= 100;
        }
        return chiave.length() > 15 ? chiave.substring(0, 15) : chiave.toString();
    }
}
