/*
 * Checks a one-time password kept as the name of a file in the configured passwords directory. A
 * match deletes that file and creates a new one under a random name, so each password works once.
 * The result pairs a success flag with a message that is null on success and is logged otherwise.
 */
package com.calrario.webappcommon.passwordedservlets;

import com.calrario.common.XTMLogger;
import com.calrario.common.collections.Tuple;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import org.apache.commons.io.FileUtils;

public class PasswordedServletUtils {
	
	private static XTMLogger logger = new XTMLogger(PasswordedServletUtils.class);
	
	public static Tuple<Boolean,String> checkSavedPassword(String givenPassword){
		Tuple<Boolean,String> response = null;
		Boolean success = false;
		String outMessage = null;
		
		try{
			String passwordsDirPath = BaseXTMRegistryHelpers.getCommonContextHelper().getPasswordDirectoryPath();
			File passswordDir = new File(passwordsDirPath);
			
			if(passswordDir.exists()){
				
				if(givenPassword!=null){
					
					// The given password is used as a file name; the parent check rejects a value
					// whose path resolves anywhere but directly in the passwords directory.
					File passwordFile = new File(passswordDir, givenPassword);
					// only a plain file directly inside the passwords directory counts
					success = passwordFile.isFile() && passswordDir.equals(passwordFile.getParentFile());
					if(success){
						prepareNewPassword(passswordDir, passwordFile);						
					}else{
						outMessage = "Password incorrect";
					}					
				}else{
					outMessage = "There is not password parameter";
				}
			}else{
				outMessage = "Directory 'passwords-dir' does not exist (" + passwordsDirPath + ")";
			}		

		}catch(Exception e){
			// Any exception, including a failed configuration lookup, is reported with this one
			// message.
			outMessage = "The common-conf.xml is not a valid context file";
		}
		
		if(outMessage!=null){
			logger.error(outMessage);
		}
		
		response = new Tuple<Boolean,String>(success,outMessage);
		
		return response;		
	}
	
	
	/**
	 * Deletes the old file before creating the new one. The next password is a random long in hex,
	 * for example 255 becomes "ff" and -1 becomes "ffffffffffffffff". A failed create is only
	 * logged, leaving no replacement file.
	 */
	private static void prepareNewPassword(File passswordDir, File passwordFile){
		try{
			FileUtils.deleteQuietly(passwordFile);
			
			String newPassword = Long.toHexString(new SecureRandom().nextLong());
			File newPasswordFile = new File(passswordDir, newPassword);
			newPasswordFile.createNewFile();
			
		}catch(IOException e){
			logger.error("Can not create the new password",e);
		}
		
	}

}
