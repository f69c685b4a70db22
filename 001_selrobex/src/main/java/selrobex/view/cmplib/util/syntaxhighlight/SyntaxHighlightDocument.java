/*
 * Keeps a styled document coloured as text changes: inserts and removals go through overrides that
 * write plain text, then restyle the paragraph touched. Text is cut into words at a fixed set of
 * delimiter characters, with quoted runs kept whole. Each word is checked against two
 * caller-supplied keyword lists, a number test and a quote test to choose one shared style.
 * Changing the keyword lists does not restyle text already present.
 */
package selrobex.view.cmplib.util.syntaxhighlight;

import selrobex.util.StringUtils;

import java.awt.Color;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class SyntaxHighlightDocument extends DefaultStyledDocument {
	private SimpleAttributeSet top = new SimpleAttributeSet();
	private SimpleAttributeSet bold = new SimpleAttributeSet();
	private SimpleAttributeSet string = new SimpleAttributeSet();
	private SimpleAttributeSet normal = new SimpleAttributeSet();
	private SimpleAttributeSet number = new SimpleAttributeSet();
	private SimpleAttributeSet comments = new SimpleAttributeSet();
	/**
	 * Looked up with the word upper-cased, so entries must be upper case to match; the setters
	 * store the caller's Vector itself, so its later changes apply at the next restyle.
	 */
	private Vector<String> keywords = new Vector<String>();
	private Vector<String> topKeywords = new Vector<String>();

	/**
	 * Goes straight to the base insert with plain style, skipping the override, so the text stays
	 * uncoloured until setWordsAttribute or an edit in its paragraph restyles it; a bad position
	 * is only printed.
	 */
	public void insertTextString(String theText, int thePos) {
		try {
			super.insertString(thePos, theText, normal);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A word and the document offset of its first character.
	 */
	class Word {
		int pos;
		String text;

		public Word() {

		}

		public Word(int thePos, String theText) {
			pos = thePos;
			text = theText;
		}

		public String toString() {
			return "[" + text + "] -> " + pos;
		}
	}

	public SyntaxHighlightDocument() {
		// Top Level Keywords
		StyleConstants.setBold(top, true);
		StyleConstants.setForeground(top, Color.blue);
		// Normal Keywords
		StyleConstants.setBold(bold, true);
		// STRING CONSTANTS
		StyleConstants.setForeground(string, Color.red);
		// NUMBER
		StyleConstants.setForeground(number, Color.magenta);
		// COMMENTS
		StyleConstants.setForeground(comments, Color.blue);
		StyleConstants.setItalic(comments, true);
	}

	/**
	 * Scans left from pos to a delimiter, setting pos just past it, then right to the next
	 * delimiter or the end of the document.
	 */
	private Word getWordAt(int pos) {
		Word word = new Word();
		int start = pos;
		int end = pos;
		try {
			while (start > 0) {
				if (pos != getLength() && isWordDelimiter(getText(start, 1).charAt(0)) == true) {
					// WE FOUND OUR DELIMITER
					word.pos = start + 1;
					break;
				}
				// CONTINUE
				start--;
			}
			while (end < getLength()) {
				if (isWordDelimiter(getText(end, 1).charAt(0)) == true) {
					// FOUND END OF WORD
					break;
				}
				// CONTINUE
				end++;
			}
			// Starts at the left delimiter itself; trim removes it only when it is whitespace.
			String text = getText(start, end - start);
			word.text = text.trim();
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return word;
	}

	/**
	 * A word is emitted only when a delimiter follows it. For "select 'a b' x" at offset 10,
	 * "select" gets pos 10 and "'a b'" gets 10+7=17; "x" has no delimiter after it and is not
	 * returned.
	 */
	private Vector<Word> getWords(String str, int offset) {
		Vector<Word> words = new Vector<Word>();
		int pos = 0;
		String text = "";
		boolean extendedWord = false;
		char[] array = str.toCharArray();
		for (char ch : array) {
			// Either quote kind toggles the same flag, so the delimiters inside 'a b' are kept and
			// the run, quotes included, becomes one word.
			if (ch == '"' || ch == '\'') {
				extendedWord = !extendedWord;
			}
			if (isWordDelimiter(ch) == true && extendedWord == false) {
				if (text.trim().isEmpty() == false) {
					// FOUND
					Word word = new Word(offset + str.substring(0, pos).lastIndexOf(text.trim()), text);
					words.add(word);
				}
				text = "";
			} else {
				text += ch;
			}
			pos++;
		}
		return words;
	}

	/**
	 * Reads the whole paragraph element around offset, its line break included, so its last word
	 * is followed by a delimiter; a failure prints a message and gives an empty list.
	 */
	private Vector<Word> getWordsInParagraph(int offset) {
		Vector<Word> words = new Vector<Word>();
		Element e = getParagraphElement(offset);
		int start = e.getStartOffset();
		int end = e.getEndOffset();
		try {
			String str = getText(start, end - start);
			words = getWords(str, start);
		} catch (Exception ex) {
			System.out.println("getWordsInParagraph whoops no text");
		}
		return words;
	}

	/**
	 * The first match wins: top keyword, keyword, number, quoted text, else plain. Replace mode
	 * clears earlier styling, so a word that stops matching turns plain.
	 */
	private void setWordAttribute(Word word) {
		SimpleAttributeSet attributeSet = normal;
		if (isTopKeyword(word.text) == true) {
			attributeSet = top;
		} else if (isKeyword(word.text) == true) {
			attributeSet = bold;
		} else if (isNumber(word.text) == true) {
			attributeSet = number;
		} else if (isAlpha(word.text) == true) {
			attributeSet = string;
		}
		setCharacterAttributes(word.pos, word.text.length(), attributeSet, true);
	}

	/***
	 * Remove Override
	 */
	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);
		setWordsInParagraphAttribute(offs);
	}

	/***
	 * Insert String Override
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		super.insertString(offs, str, normal);
		setWordsInParagraphAttribute(offs);
		setWordsAttribute(str, offs);
	}

	private void setWordsInParagraphAttribute(int offs) {
		Vector<Word> words = getWordsInParagraph(offs);
		for (Word word : words) {
			setWordAttribute(word);
		}
	}

	/**
	 * Offsets start at 0, so str must match the document from its first character, or the styles
	 * land on the wrong characters.
	 */
	public void setWordsAttribute(String str) {
		setWordsAttribute(str, 0);
	}

	/** Colours the words of str, which stands in the document at offs. */
	private void setWordsAttribute(String str, int offs) {
		Vector<Word> words = getWords(str, offs);
		for (Word word : words) {
			setWordAttribute(word);
		}
	}

	private boolean isKeyword(String word) {
		return keywords.contains(word.toUpperCase());
	}

	private boolean isTopKeyword(String word) {
		return topKeywords.contains(word.toUpperCase());
	}

	private boolean isNumber(String word) {
		return StringUtils.isNumeric(word);
	}

	/**
	 * True when the word starts and ends with the same quote kind; a lone quote character also
	 * passes.
	 */
	private boolean isAlpha(String word) {
		return (word.startsWith("'") && word.endsWith("'") || word.startsWith("\"") && word.endsWith("\""));
	}

	/**
	 * Quotes and '.' are not delimiters but '-' is, so "-5" yields the word "5" and "a.b" stays
	 * one word.
	 */
	private boolean isWordDelimiter(char ch) {
		return (ch == ' ' | ch == '(' | ch == ')' | ch == '{' | ch == '}' | ch == ',' | ch == ';' | ch == '<'
				| ch == '>'
				| ch == '=' | ch == '+' | ch == '-' | ch == '/' | ch == '*' | ch == '\t' | ch == '\n' | ch == '\r');
	}

	/***
	 * @param keywords
	 *            the keywords to set
	 */
	public void setKeywords(Vector<String> keywords) {
		this.keywords = keywords;
	}

	/***
	 * @param topKeywords
	 *            the topKeywords to set
	 */
	public void setTopKeywords(Vector<String> topKeywords) {
		this.topKeywords = topKeywords;
	}

}
