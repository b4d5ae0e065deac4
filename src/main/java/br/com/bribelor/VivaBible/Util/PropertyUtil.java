package br.com.bribelor.VivaBible.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * Classe utilitária para armazenar propriedades de configuração do usuário
 */
public class PropertyUtil {
	
	/**
	 * Name of the SharedPreferences file. Changing it leaves values stored under the old name
	 * unread.
	 */
	private static final String propertiesName="br.com.bribelor.NviBible";
	
	/**
	 * Obtém a propriedade cuja chave é igual ao parâmetro key
	 * @param key Chave da propriedade.
	 * @param c Contexto do sistema.
	 * @return Retorna a String equivalente ao valor da propriedade ou null se não for localizada a propriedade procurada.
	 * @throws IOException
	 */
	public static String getProperty(String key, Context c) throws IOException
	   {
		// A missing key returns null.
		SharedPreferences settings = c.getSharedPreferences(propertiesName,Context.MODE_PRIVATE);
		String storedPreference = settings.getString(key,null);
		  return storedPreference;
	 }
	 public static void storeProperty(String key, String value, Context c)
	  throws IOException
	 {
	  SharedPreferences preferences = c.getSharedPreferences(propertiesName,Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor=preferences.edit();
	  editor.putString(key,value);
	  // commit writes the change before returning.
	  editor.commit();
  }

}
