/*
 * Builds a regex string for loose, Turkish-aware text search from a search term. The term loses
 * one leading and one trailing space. Each character then becomes a character class of its case,
 * circumflex and sound-alike variants, or a quoted literal. Space-separated words are joined as
 * alternatives, so text matching any one word matches, and each piece is wrapped in (?i) flags.
 */
package velnodex.com.notegenda.f_helpers;

import java.util.regex.Pattern;

public class SearchRegexClass
{
	private boolean stringNullOrEmpty(String stringCheck)
	{
		return stringCheck == null || stringCheck.isEmpty();
	}
	
	/**
	 * Returns null for a null or empty term; a lone space trims to empty and yields just
	 * "(?i)(?i)".
	 */
	public String turkishRegexOlustur(String aranantxt)
	{
		if (stringNullOrEmpty(aranantxt)) {
			return null;
		}
		
		// The last character is read before trimming, and only one space is cut from each end: "
		// ab " gives "ab", while "  ab" gives " ab".
		String sonHarf = aranantxt.substring(aranantxt.length() - 1, aranantxt.length());
		String ilkHarf = aranantxt.substring(0, 1);
		
		if (ilkHarf.equals(" ")) // Sondan ve önden boşluk varsa sil
		{
			aranantxt = aranantxt.substring(1, aranantxt.length());
			// Guards a term of a single space, which is already empty after the first cut.
			if (sonHarf.equals(" ") && aranantxt.length() > 0)
			{
				aranantxt = aranantxt.substring(0, aranantxt.length() - 1);
			}
		}
		else if (sonHarf.equals(" "))
		{
			aranantxt = aranantxt.substring(0, aranantxt.length() - 1);
		}
		
		String aranan_regex = ""; // aranan metni c->[cçCÇ] gibi regex haline getiriyoruz
		char[] wArray = aranantxt.toCharArray();
		
		for (int i = 0; i < wArray.length; i++)
		{
			// Letters map to classes that merge case, circumflex forms and the pairs b/p, c/ç, t/d
			// and k/g/ğ; (?i) alone folds only ASCII case, so non-ASCII capitals are listed in
			// each class.
			if (wArray[i] == 'a')
			{
				aranan_regex = aranan_regex + "[aâAÂ]";
			}
			else if (wArray[i] == 'A')
			{
				aranan_regex = aranan_regex + "[aâAÂ]";
			}
			else if (wArray[i] == 'â') // â icin
			{
				aranan_regex = aranan_regex + "[aâAÂ]";
			}
			else if (wArray[i] == 'Â') // â icin
			{
				aranan_regex = aranan_regex + "[aâAÂ]";
			}
			else if (wArray[i] == 'b')
			{
				aranan_regex = aranan_regex + "[bpBP]";
			}
			else if (wArray[i] == 'B')
			{
				aranan_regex = aranan_regex + "[bpBP]";
			}
			else if (wArray[i] == 'p')
			{
				aranan_regex = aranan_regex + "[bpBP]";
			}
			else if (wArray[i] == 'P')
			{
				aranan_regex = aranan_regex + "[bpBP]";
			}
			else if (wArray[i] == 'c')
			{
				aranan_regex = aranan_regex + "[cçCÇ]";
			}
			else if (wArray[i] == 'C')
			{
				aranan_regex = aranan_regex + "[cçCÇ]";
			}
			else if (wArray[i] == 'ç') // ç icin
			{
				aranan_regex = aranan_regex + "[cçCÇ]";
			}
			else if (wArray[i] == 'Ç') // ç icin
			{
				aranan_regex = aranan_regex + "[cçCÇ]";
			}
			else if (wArray[i] == 't')
			{
				aranan_regex = aranan_regex + "[tdTD]";
			}
			else if (wArray[i] == 'T')
			{
				aranan_regex = aranan_regex + "[tdTD]";
			}
			else if (wArray[i] == 'd')
			{
				aranan_regex = aranan_regex + "[tdTD]";
			}
			else if (wArray[i] == 'D')
			{
				aranan_regex = aranan_regex + "[tdTD]";
			}
			else if (wArray[i] == 'k')
			{
				aranan_regex = aranan_regex + "[kgğKGĞ]";
			}
			else if (wArray[i] == 'K')
			{
				aranan_regex = aranan_regex + "[kgğKGĞ]";
			}
			else if (wArray[i] == 'g')
			{
				aranan_regex = aranan_regex + "[kgğKGĞ]";
			}
			else if (wArray[i] == 'G')
			{
				aranan_regex = aranan_regex + "[kgğKGĞ]";
			}
			else if (wArray[i] == 'ğ') // ğ icin
			{
				aranan_regex = aranan_regex + "[kgğKGĞ]";
			}
			else if (wArray[i] == 'Ğ') // ğ icin
			{
				aranan_regex = aranan_regex + "[kgğKGĞ]";
			}
			else if (wArray[i] == 'i')
			{
				aranan_regex = aranan_regex + "[iıîİIÎ]";
			}
			else if (wArray[i] == 'İ')
			{
				aranan_regex = aranan_regex + "[İÎIiî]";
			}
			else if (wArray[i] == 'î') // î icin
			{
				aranan_regex = aranan_regex + "[iî]";
			}
			else if (wArray[i] == 'Î') // Î icin
			{
				aranan_regex = aranan_regex + "[İÎ]";
			}
			else if (wArray[i] == 'ı') // ı icin
			{
				aranan_regex = aranan_regex + "[ıI]";
			}
			else if (wArray[i] == 'I') // I icin
			{
				aranan_regex = aranan_regex + "[ıIİi]";
			}
			else if (wArray[i] == 'u')
			{
				aranan_regex = aranan_regex + "[uûüUÛÜ]";
			}
			else if (wArray[i] == 'U')
			{
				aranan_regex = aranan_regex + "[uûüUÛÜ]";
			}
			else if (wArray[i] == 'û') // û icin
			{
				aranan_regex = aranan_regex + "[uûüUÛÜ]";
			}
			else if (wArray[i] == 'Û') // û icin
			{
				aranan_regex = aranan_regex + "[uûüUÛÜ]";
			}
			else if (wArray[i] == 'ü') // ü icin
			{
				aranan_regex = aranan_regex + "[uûüUÛÜ]";
			}
			else if (wArray[i] == 'Ü') // Ü icin
			{
				aranan_regex = aranan_regex + "[uûüUÛÜ]";
			}
			else if (wArray[i] == ' ') // bosluk icin
			{
				aranan_regex = aranan_regex + " "; // Bosluklu arama
			}
			else if (wArray[i] == '.') // nokta icin, yoksa regex her karakteri eşleştirir
			{
				aranan_regex = aranan_regex + "[.]";
			}
			else
			{
				// Pattern.quote wraps the character in \Q...\E, which holds no space, so the later
				// split breaks only at the term's own spaces.
				aranan_regex = aranan_regex + Pattern.quote(String.valueOf(wArray[i])); // regex karakterleri de düz aranır
			}
		}
		
		String a_regex = "";
		// String.split drops trailing empty pieces, so with two or more pieces the last one is
		// non-empty.
		String[] bosluklar = aranan_regex.split(" "); // Boşluklardan böl
		
		// Example: "çay ev" gives "(?i)[cçCÇ][aâAÂ]\Qy\E(?i)|(?i)\Qe\E\Qv\E(?i)", matching either
		// word.
		if (bosluklar.length > 1) // Bosluk varsa ara veya olayını yap
		{
			for (int i = 0; i < bosluklar.length; i++)
			{
				if (stringNullOrEmpty(bosluklar[i])) continue; // Ardışık boşluklardan gelen boş kelimeyi atla
				a_regex += "(?i)" + bosluklar[i] + "(?i)" + "|";
			}
			// a_regex is never empty here, because the last piece always adds a word and a bar.
			a_regex = a_regex.substring(0, a_regex.length() - 1); // Sondaki | (VEYA) işaretini kaldir
		}
		else // bosluk yoksa
		{
			a_regex = "(?i)";
			a_regex += aranan_regex + "(?i)";
		}
		return a_regex;
	}
}
