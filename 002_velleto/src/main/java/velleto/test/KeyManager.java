/*
 * Derives a machine-bound key and checks it against the one stored in ./bytecode.txt. The
 * constructor runs the steps in a fixed order. It loads or picks a one-letter prefix, then reads a
 * nine-character value from the output of a shell dir command. That value is reversed and
 * mirrored, and its character codes are folded into a key of up to 15 characters. Finally the key
 * is compared with the stored one in a file holding a "rndchar=" line and a "bytecode=" line, the
 * format registraCode writes and the two readers parse.
 */
package velleto.test;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Random;

public class KeyManager {


	//mi serve la matricola
	private String matricola;
	private String bytecode;
	private String userhome;
	private String rndchar;

	/**
	 * Order matters: convertiMatricola uses rndchar, getKeyByteCode uses matricola, and
	 * ctrlExistentByteCode compares against bytecode, so each field must be set before the next
	 * call.
	 */
	public KeyManager() {
		userhome = System.getProperty("user.home");
		System.out.println("userhome = " + userhome);
		rndchar = getRandomChar();
		System.out.println("rndchar = *" + rndchar + "*");
		matricola = getMatricolaByteCode();
		System.out.println("matricola = *" + matricola + "*");
		bytecode = getKeyByteCode();
		System.out.println("bytecode = *" + bytecode + "*");
		boolean boo = ctrlExistentByteCode();
		System.out.println("ctrlExistentByteCode = " + boo);
	}
   //main




	public static void main (String[] args) {
		new KeyManager();
	}


	/**
	 * Reuses the prefix stored on the "rndchar=" line so the same machine keeps producing the same
	 * key; only when the file or that line is missing, or an error occurs, does it fall back to a
	 * fresh random letter with code 65 to 90.
	 */
	private String getRandomChar() {
      String tag = "rndchar=";
		try {

			File afile = new File ("./bytecode.txt");
			if (afile.exists()) {
				RandomAccessFile f1 = new RandomAccessFile (afile, "r");
				f1.seek(0);
				String rig;
				String wrndchar = "";
				while (f1.getFilePointer () < (f1.length() -1)) {
					rig = f1.readLine();
					if (rig.length() > tag.length()) {
						if (rig.substring(0, tag.length()).equals(tag)) {
							for (int x = tag.length(); x < rig.length(); x++) {
								char c = rig.charAt(x);
								// Control characters such as a stray carriage return are dropped,
								// so "rndchar=Q\r" still yields "Q".
								if (!Character.isISOControl(c)) wrndchar += c;
							}
						}
					}
				}
				f1.close();
				if (!wrndchar.isEmpty()) return wrndchar;
			}
		}
		catch (Exception k) {k.printStackTrace();}
		//ritorna un carattere casuale da A a Z
		return ((char)(new Random().nextInt(26)+65)+"");
	}



	public boolean ctrlByteCode () {
      return false;
	}

	/**
	 * Overwrites, from offset 0, both lines in the exact "tag=value" form that getRandomChar and
	 * ctrlExistentByteCode parse.
	 */
	private void registraCode (String codice) {
		try {
		   System.out.println("[registraCode] codice = *"	+ codice + "*");
			RandomAccessFile f1= new RandomAccessFile ("./bytecode.txt", "rw");
			f1.seek(0);
			f1.writeBytes("rndchar=" + rndchar +	"\r\n");
			f1.writeBytes("bytecode=" + codice + "\r\n");
			f1.close();
		} catch (Exception k) {k.printStackTrace();}
	}

	private String getKeyByteCode () {
		// moltiplica i codici ascii della matricola e ne ricava una chiave di al massimo 15 caratteri
      String chiave = "";
		long numero = 1;
		int i = 0;
		// Product of the character codes; for matricola "AB", 65 * 66 = 4290.
		while (i < matricola.length()) {
			int ascii = (int) matricola.charAt(i);
			numero *= ascii;
			i++;
		}

		long numeroapp;
		long resto;
		// Peels two decimal digits at a time from the right: a pair from 65 to 90 becomes that
		// letter, any other pair is written as its number. 4290 gives 90 as "Z", then 42 as "42",
		// so the key is "Z42".
		while (numero > 0) {
			numeroapp = numero / 100;
			numeroapp*=100;
			resto = numero - numeroapp;
			if (resto > 64 && resto < 91) chiave += ((char) resto);
			else chiave += String.valueOf(resto);
			if (numero < 100) numero = 0;
			else numero /= 100;
		}
      if (chiave.length() > 15) return chiave.substring(0,15);
		return chiave;
	}
	
	private boolean wrongKeyFound = false;

	/**
	 * Returns false when the file is absent or the stored "bytecode=" value differs from the
	 * computed key; on a mismatch it also sets wrongKeyFound and deletes the file, so the next run
	 * starts without a stored prefix.
	 */
	private boolean ctrlExistentByteCode() {

      System.out.println("[ctrlExistentByteCode] 0");
		boolean boo = false;
      String tag = "bytecode=";
		try {
         System.out.println("[ctrlExistentByteCode] 1");
			File afile = new File ("./bytecode.txt");
			if (afile.exists()) {
				RandomAccessFile f1 = new RandomAccessFile (afile, "r");
				f1.seek(0);
				String rig;
				String bcode = "";
				while (f1.getFilePointer () < (f1.length() -1)) {
					rig = f1.readLine();
					if (rig.length() > tag.length()) {
						if (rig.substring(0, tag.length()).equals(tag)) {
							for (int x = tag.length(); x < rig.length(); x++) {
								char c = rig.charAt(x);
								if (!Character.isISOControl(c)) bcode += c;
							}
						}
					}
				}
				f1.close();
				boo = bcode.equals(bytecode);
				if (!boo) {
					wrongKeyFound = true;
               boolean boodel = afile.delete();
					System.out.println("[ctrlExistentByteCode] CONTROLLO DELETE = " + boodel);
				}
			}
		} catch (Exception k) {k.printStackTrace();}
		return boo;
	}



	private String getMatricolaByteCode ()
	{
      System.out.println("[getMatricolaByteCode] 0");
		String matricola = "";
		//-1 un comando in bacth che mi salva su un file la matricola


		String file_name = userhome + File.separator + String.valueOf(System.currentTimeMillis()).substring(0, 8) + ".tmp";
		System.out.println("[getMatricolaByteCode] file_name = " + file_name);
		String comando = "";
		try {
			// Two command forms are tried and any failure is ignored; what follows depends only on
			// the output file appearing.
			comando = "cmd /c dir jjj.jjj > \"" + file_name + "\"";
			Runtime.getRuntime().exec(comando);
			System.out.println("[getMatricolaByteCode] comando A = " + comando);
		}
		catch (Exception k){}
		try {
			comando = "start /min command /c dir jjj.jjj >" + file_name ;
			Runtime.getRuntime().exec(comando);
			System.out.println("[getMatricolaByteCode] comando B = " + comando);
		}
		catch (Exception k){}

		try {
			System.out.println("[getMatricolaByteCode] A");
			File mioFile = new File(file_name);
			System.err.println("aaaaa");
			// Waits until the file exists and holds at least 60 bytes before parsing.
			while (!mioFile.exists()){}
			System.out.println("[getMatricolaByteCode] B");
			RandomAccessFile f1 = new RandomAccessFile (file_name, "r");
			while (f1.length() < 60) {}
			f1.seek(0);
			String riga;
			boolean esci = false;

			System.out.println("[getMatricolaByteCode] C");
			while ((true)) {
				// Skips the first line; if the second is empty it rewinds and reads again.
				riga = f1.readLine();
				riga = f1.readLine();
				if (riga.equals("")) {
					f1.seek(0);
					continue;
				}
				while (true)
				{
					// Accepts the first line ending in a space, four characters, a dash and four
					// characters, and keeps the last nine: " 1A2B-3C4D" yields "1A2B-3C4D".
					String tratto = riga.substring(riga.length() - 5, riga.length() - 4);
					String spazio = riga.substring(riga.length() - 10, riga.length() - 9);
					if (tratto.equals("-")  && spazio.equals(" ")) {
						matricola = riga.substring(riga.length() - 9, riga.length());
					   esci = true;
						break;
					}
					riga = f1.readLine();
				}
				if (esci) break;
			}
			if (esci) {
				f1.close();
				System.out.println("[getMatricolaByteCode] D");
				boolean boo = mioFile.delete();
				// Deletion is retried until it succeeds, so the temporary file is not left in the
				// home directory.
				while (!boo) {
					System.out.println("Cancello... " + mioFile.getName());
					boo = mioFile.delete();
				}
				System.out.println("[getMatricolaByteCode] E");
				if (boo) System.out.println(mioFile.getName() + " cancellato");
			}
		}catch (Exception k)
		{}
		matricola = convertiMatricola(matricola);
		//-2 swappo i numeri
		//-3 semplice algoritmo
		System.out.println("[getMatricolaByteCode] F");
		return matricola;
	}
	/**
	 * Walks the input from its last character, mirroring digits (0 to 9) and capital letters (A to
	 * Z) and copying others, then replaces the first output character with rndchar. "1A2B-3C4D"
	 * becomes "W5X6-Y7Z8", and with prefix "Q" the result is "Q5X6-Y7Z8".
	 */
	private String convertiMatricola(String input)
	{
		String output = "";
		for (int i = input.length(); i != 0; i--)
		{
			int ascii = input.charAt(i-1);
			if (ascii > 47 && ascii < 58) ascii = 48 + (57 - ascii);
			if (ascii > 64 && ascii < 91) ascii = 65 + (90 - ascii);
			output += ((char) ascii);
		}
		output = rndchar + output.substring(1);
		return output;
	}
}
