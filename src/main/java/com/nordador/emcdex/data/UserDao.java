/*
 * Stores a single user row in mc_user, filled from the fields of a BookInfo, and keeps a separate
 * integer setting in configset.txt. createUserTable has to run before saveUser, which updates the
 * existing row or inserts the first one; resetUserInfo clears AppState.currentBook and saves it.
 */
package com.nordador.emcdex.data;

import SQLite3.TableResult;

import com.nordador.emcdex.model.BookInfo;
import com.nordador.emcdex.util.AppState;
import com.nordador.emcdex.util.FileUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class UserDao {
	public static final void createUserTable() {
		String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name='mc_user'";
		TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			int cnt = 0;
			if(tr.rows.size()>0) {
				cnt = Integer.parseInt(((String[]) tr.rows.get(0))[0]);
			}
			if(cnt==0) {
				DbManager.execSql("create table mc_user(" +
					"id INTEGER PRIMARY KEY," +
					"userid int," + //当前用户userid
					"mobile nvarchar(512)," + //用户手机号码
					"pastduetime int," + //过期时间戳
					"istrial TINYINT," + //是否试用版
					"isdown TINYINT," + //是否已经下载
					"md5 nvarchar(512)," +
					"isinit TINYINT," +
					"cknumber int," +
					"sn nvarchar(512)" +
					");", (String[])null);
			}		
		} else {
			
			// sneakyThrow never returns; the throw keyword only tells the compiler this branch
			// ends, so a failed sqlite_master query stops here with an undeclared checked
			// exception.
			throw sneakyThrow(new Exception("初始化失败"));
		}
	}
	
	public static final void writeConfigValue(int val) {
		String path = getConfigPath();
		byte[] buffer = (val+"").getBytes();
        try { 
        		FileUtil.ensureParentDir(path);
            // Opening with append false overwrites the file, so it holds only the latest value;
            // failures are printed and not rethrown.
            FileOutputStream outputStream = new FileOutputStream(path, false); 
            outputStream.write(buffer); 
            outputStream.close(); 
        }catch (Exception e) { 
            e.printStackTrace(); 
        }
	}
	
	public static final void saveUser(BookInfo r) {
		List parms = new ArrayList();
		
		String sql = null;
		
		String sql1 = "select COUNT(*) from mc_user";
		int cnt = DbManager.queryInt(sql1);
		if(cnt > 0) {
			// With no WHERE clause the update changes every row, which keeps the table at one user
			// row once the first is inserted.
			sql = "update mc_user set userid=%Q,mobile='%q',pastduetime=%Q,istrial=%Q,isdown=%Q,md5='%q',isinit=%Q,cknumber=%Q,sn='%q'";
		} else {
			sql = "insert into mc_user(userid,mobile,pastduetime,istrial,isdown,md5,isinit,cknumber,sn) values(%Q,'%q',%Q,%Q,%Q,'%q',%Q,%Q,'%q')";
		}
		// The same nine values feed both statements in column order: version to userid, path to
		// mobile, timestamp to pastduetime, rowId to istrial, pageCount to isdown, author to md5,
		// size to isinit, flags to cknumber, title to sn.
		parms.add(r.getVersion()+"");
		parms.add(r.getPath());
		parms.add(r.getTimestamp()+"");
		parms.add(r.getRowId()+"");
		parms.add(r.getPageCount()+"");
		parms.add(r.getAuthor()+"");
		parms.add(r.getSize()+"");
		parms.add(r.getFlags()+"");		
		parms.add(r.getTitle()+"");		
		String value[] = new String[9];
           value =(String[])parms.toArray(value);
        DbManager.execSql(sql, value);
	}
	
	public static final int readConfigValue() {
		String value = FileUtil.readTextFile(getConfigPath(), "utf-8");
		// 12 is returned when the file is empty or its text is not an integer: "30" gives 30,
		// "abc" gives 12.
		int ret = 12;
		if(!value.equals("")) {
			try {
				ret = Integer.parseInt(value);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return ret; 
	}
	
	public static final void resetUserInfo() {
		BookInfo r = AppState.currentBook;
		r.setFlags(0);
		r.setSize(0);
		// rowId 1 goes into the istrial column and is the value StartMainRunnable treats as trial.
		r.setRowId(1);		
		r.setTimestamp(0L);
		r.setTitle("");
		r.setVersion(0);
		saveUser(r);		
	}
	
	private static String getConfigPath() {
		return FileUtil.getEmcdexDir() + "/configset.txt";
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException, and the cast is erased at runtime,
		// so the original checked exception is thrown unchanged.
		throw (T) thrown;
	}
}
