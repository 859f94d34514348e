/*
 * Builds the shared search list Global.GlobalSearchList at one of three levels: the channels and
 * their subjects, the subjects of one channel, or the modules, chapters and chapter content of the
 * loaded app. Each builder first stores its level in Global.searchflag (1, 2 or 3) and then fills
 * the list only if it is empty, so a caller must clear the list before switching level, or the
 * flag changes while the old entries stay. Every entry is a SearchBean with a title, an image
 * name, an id whose parts are joined by "&", and a target intent action that gets a "_slab" suffix
 * when the application object does not report a tablet. The constructor opens encrypted
 * preferences to read the user key, which the module builder uses with the subject key to look up
 * each module's chapter count.
 */
package com.vellanex.grade12english;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.securepreferences.SecurePreferences;

/**
 * Keeps no results of its own: every builder writes into static Global fields, so entries built
 * through one instance are visible through any other and to the rest of the app.
 */
public class GlobalSearchData {
	/**
	 * Encrypted preference store, opened once per instance; the module builder reads a chapter
	 * count from it on every pass of its chapter loop.
	 */
	private SharedPreferences sharedPreferences ;
	SharedPreferences.Editor editor;
	/**
	 * Read once in the constructor, so a user key saved after this object was created is not seen
	 * by it.
	 */
	private String userKey;
	/**
	 * Application object; supplies the module count, the tablet check that picks the intent
	 * suffix, and the subject key used in preference keys.
	 */
	private GlobalApplicationClass gas;
	Context mContext;
	/**
	 * Requires the context's application object to be a GlobalApplicationClass; otherwise the cast
	 * below throws ClassCastException and no instance is made.
	 */
	public GlobalSearchData(Context ctx) {
		this.mContext=ctx;
		this.gas=(GlobalApplicationClass)mContext.getApplicationContext();
		// The store name depends on the package: for package com.vellanex.grade12english it is
		// "sharedPreferences_com.vellanex.grade12english", so all instances share one store.
		sharedPreferences = new SecurePreferences(mContext,
				"sharedPreferences_" + mContext.getPackageName());
		editor = sharedPreferences.edit();
		// A missing user key gives an empty string, which then becomes part of every chapter-count
		// key built below.
		userKey = sharedPreferences.getString("user_key", "");
	}

    /**
     * Builds the module, chapter and content search entries into Global.GlobalSearchList and sets
     * searchflag to 3. Any exception ends the build, is logged and empties the list, so a later
     * call builds it afresh.
     */
    public void getDataForGlobalSearch()
    {
    	try {
    		Log.d("SearchListTotalModule()","SearchListTotalModule()"+gas.getTotalModule());
			// The flag is set before the emptiness check, so it reads 3 even when a list left by
			// another level is kept unchanged.
			Global.searchflag= 3;
   		  // Any existing entries stop the build, so calling this twice adds no duplicates, but a
   		  // stale list is kept until someone clears it.
   		  if(Global.GlobalSearchList.size()<=0)
   		  {
   				Log.d("inar SearchListTotalModule()","inar SearchListTotalModule()"+gas.getTotalModule());
   				// With more than one app object each one is a module holding chapters. Otherwise
   				// the single object at index 0 is treated as one module, and k counts its chapters
   				// instead.
   				if(Global.winobj.appobj.size()>1){
   					// k is 1-based and reaches getTotalModule(); that count must not exceed
   					// appobj's size, or get(k-1) throws and the catch empties the list.
   					for (int k = 1; k <= gas.getTotalModule(); k++) {
				        SearchBean sb=new SearchBean();
				        sb.setTitle(Global.winobj.appobj.get(k-1).getApptitle());
						sb.setImage(Global.winobj.appobj.get(k-1).getAppimagename());
						// Module ids are plain 1-based numbers: the second module gets id "2" and
						// opens the first-level outer activity.
						sb.setId(String.valueOf(k));
						if (gas.isTablet()) {
						sb.setTargetIntent("com.vellanex.grade12english.halfCircleOuterActivityfirst");
						}else
						{
						sb.setTargetIntent("com.vellanex.grade12english.halfCircleOuterActivityfirst_slab");
						}
						Global.GlobalSearchList.add(sb);
						  // Only logs; it reads a key built from Global.appid with default 0,
						  // while the loop below reads a key built from the subject key with
						  // default 1.
						  Log.d("submodulelength", "submodulelength"+sharedPreferences.getInt("totalsubmodule_"+ Global.appid+"_"+k+"_"+userKey+"_", 0));

					       // The chapter count comes from the preference key "totalsubmodule_" +
					       // subject key + "_" + k + "_" + userKey + "_" and defaults to 1 when
					       // the key is absent. For subject key S, module 2 and user key u1, the
					       // key is "totalsubmodule_S_2_u1_". The count is read again on every
					       // pass and must not exceed the module's chapter list, or get(l-1)
					       // throws and the build is abandoned with the list emptied.
					       for (int l = 1; l <= sharedPreferences.getInt("totalsubmodule_"+ gas.getSubjectkey()+"_"+k+"_"+userKey+"_", 1); l++) {
					    	   SearchBean sb1=new SearchBean();
							    sb1.setTitle(Global.winobj.appobj.get(k-1).getChepterlist().get(l-1).getSubtitle());
								sb1.setImage(Global.winobj.appobj.get(k-1).getChepterlist().get(l-1).getSubimageview());
								// Chapter ids join module and chapter, both 1-based: chapter 3 of
								// module 2 gives "2&3".
								sb1.setId(String.valueOf(k)+"&"+String.valueOf(l));
								if (gas.isTablet()) {
									sb1.setTargetIntent("com.vellanex.grade12english.halfCircleOuterActivity");
								}else
								{
									sb1.setTargetIntent("com.vellanex.grade12english.halfCircleOuterActivity_slab");	
								}
								Global.GlobalSearchList.add(sb1);
								  
							    // Content entries follow their chapter entry in the list, in the
							    // order video, quiz, tutorial, flashcard, each kind only when the
							    // chapter's flag for it is set.
							    if (Global.winobj.appobj.get(k-1).getChepterlist()
									.get(l-1).isVideobool()) {
									
								    int videosiz = Global.winobj.appobj.get(k-1).getChepterlist().get(l-1).getVideolist().size();
						             
								      for (int m = 0; m < videosiz; m++) {
					                        int orderno =  Global.winobj.appobj.get(k-1).getChepterlist()
												.get(l-1).getVideolist().get(m).getOrderno();
					                        int taskid = Global.winobj.appobj.get(k-1).getChepterlist()
												.get(l-1).getVideolist().get(m).getTaskid();
					                        Global.winobj.appobj.get(k-1).getChepterlist()
												.get(l-1).getVideolist().get(m).getStreamingvideo();
					                        
					                        // Each URL field is tested with contains, so a null
					                        // field throws NullPointerException, which abandons
					                        // the whole build and empties the list through the
					                        // catch.
					                        String source;
					                        
					                        // Use the first source that contains "hd", otherwise the SD video
					                        if(Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getVideolist().get(m).getStreamingvideo().contains("hd"))
					                        {
					                        	source = Global.winobj.appobj.get(k-1).getChepterlist()
														.get(l-1).getVideolist().get(m).getStreamingvideo();
					                        }else if(Global.winobj.appobj.get(k-1).getChepterlist()
														.get(l-1).getVideolist().get(m).getHdvideo().contains("hd"))
					                        	{
					                        	source = Global.winobj.appobj.get(k-1).getChepterlist()
														.get(l-1).getVideolist().get(m).getHdvideo();
					                        	}else if(Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getVideolist().get(m).getSdvideo().contains("hd"))
					                        	 {
					                            	source = Global.winobj.appobj.get(k-1).getChepterlist()
														.get(l-1).getVideolist().get(m).getSdvideo();
					                            	     
					                        	 }else if(Global.winobj.appobj.get(k-1).getChepterlist()
															.get(l-1).getVideolist().get(m).getMobilevideo().contains("hd"))
					                        	 {
					                            	source = Global.winobj.appobj.get(k-1).getChepterlist()
																.get(l-1).getVideolist().get(m).getMobilevideo();
					                        	 }else if(Global.winobj.appobj.get(k-1).getChepterlist()
																.get(l-1).getVideolist().get(m).getHttpvideo().contains("hd"))
					                        	 {
					                            	source = Global.winobj.appobj.get(k-1).getChepterlist()
																.get(l-1).getVideolist().get(m).getHttpvideo();
					                        	 }
					                          else{
					                             	// Reached when none of the five URLs contains "hd";
					                             	// for example, if only the mobile URL contains it,
					                             	// the mobile URL is chosen at the branch above, and
					                             	// if none do, the SD URL is used.
					                             	source = Global.winobj.appobj.get(k-1).getChepterlist()
																	.get(l-1).getVideolist().get(m).getSdvideo();
					                            	     
					                             }
					                        
					                        // Content entries reuse the chapter's subtitle as
					                        // their title, so one chapter's videos all share a
					                        // title; the image field holds a fixed kind marker
					                        // rather than an image name.
					                        SearchBean sb2=new SearchBean();
					                        sb2.setTitle( (Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getSubtitle()));
					                        sb2.setImage("video");
					                        if (gas.isTablet()) {
											sb2.setTargetIntent("com.vellanex.grade12english.videoViewActivity");
											}else
											{
											sb2.setTargetIntent("com.vellanex.grade12english.videoViewActivity_slab");	
											}
											// Content ids have five parts with the chosen source
											// last: module 2, chapter 3, order 5 and task 41 give
											// "2&3&5&41&" followed by the URL.
											sb2.setId( String.valueOf(k)+"&"+
													String.valueOf(l)+"&"+String.valueOf(orderno)+"&"+
													String.valueOf(taskid)+"&"+source);
											Global.GlobalSearchList.add(sb2);
					                    }
								    
								}
									              //Quiz Chepter 
					                if (Global.winobj.appobj.get(k-1).getChepterlist()
											.get(l-1).isQuizbool()) {
					                    
					                    // Quiz entries use the same id layout as videos, with the
					                    // quiz HTML view as the last part and the quiz's task id.
					                    int quizsiz = Global.winobj.appobj.get(k-1).getChepterlist()
												.get(l-1).getQuizlist().size();
					                    
					                    for (int o = 0; o < quizsiz; o++) {
					                        
					                        int orderno = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getQuizlist().get(o).getOrderno();
					                        int taskid = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getQuizlist().get(o).getTaksid();
					                        String source = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getQuizlist().get(o).getQuizhtmlview();
					                       
					                        // The kind marker "quiz" and the newQuiz action are
					                        // what distinguish this entry from the chapter's other
					                        // content entries with the same title.
					                        SearchBean sb2=new SearchBean();
					                        sb2.setTitle( (Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getSubtitle()));
					                        sb2.setImage("quiz");
					                        if (gas.isTablet()) {
											sb2.setTargetIntent("com.vellanex.grade12english.newQuiz");
											}else
											{
											sb2.setTargetIntent("com.vellanex.grade12english.newQuiz_slab");	
											}	
											sb2.setId( String.valueOf(k)+"&"+
													String.valueOf(l)+"&"+String.valueOf(orderno)+"&"+
													String.valueOf(taskid)+"&"+source);
											Global.GlobalSearchList.add(sb2);
					                    }
					                }
					              //Tutorial Chepter 
					                if (Global.winobj.appobj.get(k-1).getChepterlist()
											.get(l-1).isTutorialbool()) {
					                    
					                    // Tutorial entries follow the same pattern, ending their
					                    // id with the tutorial HTML view.
					                    int tutoralsiz = Global.winobj.appobj.get(k-1).getChepterlist()
												.get(l-1).getTutoriallist().size();
					                    
					                    for (int p = 0; p < tutoralsiz; p++) {
					                        
					                        int orderno = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getTutoriallist().get(p).getOrderno();
					                        int taskid = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getTutoriallist().get(p).getTaksid();
					                        String source = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getTutoriallist().get(p).getTutorialhtmlview();
					                       
					                        SearchBean sb2=new SearchBean();
					                        sb2.setTitle( (Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getSubtitle()));
					                        sb2.setImage("tutorial");
					                        if (gas.isTablet()) {
											sb2.setTargetIntent("com.vellanex.grade12english.tutorialActivity");
											}else
											{
											sb2.setTargetIntent("com.vellanex.grade12english.tutorialActivity_slab");	
											}	
											sb2.setId( String.valueOf(k)+"&"+
													String.valueOf(l)+"&"+String.valueOf(orderno)+"&"+
													String.valueOf(taskid)+"&"+source);
											Global.GlobalSearchList.add(sb2);
					                    }
					                }
					              //Flash card Chepter 
					                if (Global.winobj.appobj.get(k-1).getChepterlist()
											.get(l-1).isCardbool()) {
					                    
					                    // Flashcard entries follow the same pattern, ending their
					                    // id with the flashcard HTML view.
					                    int flashcardsiz = Global.winobj.appobj.get(k-1).getChepterlist()
												.get(l-1).getFlashcardlist().size();
					                    
					                    for (int q = 0; q < flashcardsiz; q++) {
					                        
					                        int orderno = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getFlashcardlist().get(q).getOrderno();
					                        int taskid = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getFlashcardlist().get(q).getTaksid();
					                        String source = Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getFlashcardlist().get(q).getFlashcardhtmlview();
					                       
					                        SearchBean sb2=new SearchBean();
					                        sb2.setTitle( (Global.winobj.appobj.get(k-1).getChepterlist()
													.get(l-1).getSubtitle()));
					                        sb2.setImage("flashcard");
					                        if (gas.isTablet()) {
											sb2.setTargetIntent("com.vellanex.grade12english.flashcard");
											}else
											{
											sb2.setTargetIntent("com.vellanex.grade12english.flashcard_slab");	
											}	
											sb2.setId( String.valueOf(k)+"&"+
													String.valueOf(l)+"&"+String.valueOf(orderno)+"&"+
													String.valueOf(taskid)+"&"+source);
											Global.GlobalSearchList.add(sb2);
					                    }
					                }
					      }
   				}	
   				}else
   				{
   					// Single-module layout: getTotalModule() is used as the number of chapters in
   					// appobj.get(0), and no chapter count is read from preferences.
   					for (int k = 1; k <= gas.getTotalModule(); k++) {
		            SearchBean sb=new SearchBean();
				        sb.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(k-1).getSubtitle());
						sb.setImage(Global.winobj.appobj.get(0).getChepterlist().get(k-1).getSubimageview());
						// Here the id is just the 1-based chapter number, e.g. "3", and the entry
						// opens the chapter-level outer activity rather than the first-level one.
						sb.setId(String.valueOf(k));
						if (gas.isTablet()) {
						sb.setTargetIntent("com.vellanex.grade12english.halfCircleOuterActivity");
						}else
						{
						sb.setTargetIntent("com.vellanex.grade12english.halfCircleOuterActivity_slab");	
						}
						Global.GlobalSearchList.add(sb);
						 // Only logs; the count it reads is not used by this branch.
						 Log.d("submodulelength", "submodulelength"+sharedPreferences.getInt("totalsubmodule_"+ Global.appid+"_"+k+"_"+userKey+"_", 0));
	                
	                    if (Global.winobj.appobj.get(0).getChepterlist()
								.get(k-1).isVideobool()) {
							
						    int videosiz = Global.winobj.appobj.get(0).getChepterlist().get(k-1).getVideolist().size();
				             
						      for (int m = 0; m < videosiz; m++) {
		                        int orderno =  Global.winobj.appobj.get(0).getChepterlist()
									.get(k-1).getVideolist().get(m).getOrderno();

		                        int taskid = Global.winobj.appobj.get(0).getChepterlist()
									.get(k-1).getVideolist().get(m).getTaskid();

		                        // The URL is chosen by the same "hd" preference order as in the
		                        // multi-module branch, with the SD URL as the fallback.
		                        String source;
		                        
		                        // Use the first source that contains "hd", otherwise the SD video
		                        if( Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getVideolist().get(m).getStreamingvideo().contains("hd"))
		                        {
		                        	 source = Global.winobj.appobj.get(0).getChepterlist()
											.get(k-1).getVideolist().get(m).getStreamingvideo();
		                        }else if(Global.winobj.appobj.get(0).getChepterlist()
												.get(k-1).getVideolist().get(m).getHdvideo().contains("hd"))
		                        	{
		                        	 source = Global.winobj.appobj.get(0).getChepterlist()
											.get(k-1).getVideolist().get(m).getHdvideo();
		                        	}else if(Global.winobj.appobj.get(0).getChepterlist()
												.get(k-1).getVideolist().get(m).getSdvideo().contains("hd"))
		                        	 {
		                            	 source = Global.winobj.appobj.get(0).getChepterlist()
												.get(k-1).getVideolist().get(m).getSdvideo();
		                            	     
		                        	 }else if(Global.winobj.appobj.get(0).getChepterlist()
													.get(k-1).getVideolist().get(m).getMobilevideo().contains("hd"))
		                        	 {
		                            	 source = Global.winobj.appobj.get(0).getChepterlist()
														.get(k-1).getVideolist().get(m).getMobilevideo();
		                        	 }else if(Global.winobj.appobj.get(0).getChepterlist()
														.get(k-1).getVideolist().get(m).getHttpvideo().contains("hd"))
		                        	 {
		                            	 source = Global.winobj.appobj.get(0).getChepterlist()
														.get(k-1).getVideolist().get(m).getHttpvideo();
		                        	 }
		                          else{
		                             	 source = Global.winobj.appobj.get(0).getChepterlist()
															.get(k-1).getVideolist().get(m).getSdvideo();
		                            	     
		                             }
		                        
		                          SearchBean sb2=new SearchBean();
			                        sb2.setTitle( Global.winobj.appobj.get(0).getChepterlist().get(k-1).getSubtitle());
			                        sb2.setImage("video");
			                        if (gas.isTablet()) {
									sb2.setTargetIntent("com.vellanex.grade12english.videoViewActivity");
									}else
									{
									sb2.setTargetIntent("com.vellanex.grade12english.videoViewActivity_slab");	
									}
									// Ids in this layout have no module part, so they have four
									// parts: chapter 3, order 5 and task 41 give "3&5&41&"
									// followed by the URL.
									sb2.setId( String.valueOf(k)+"&"+
											String.valueOf(orderno)+"&"+
											String.valueOf(taskid)+"&"+source);
									Global.GlobalSearchList.add(sb2); 
		                      }
					    
					}
						              //Quiz Chepter 
		                if (Global.winobj.appobj.get(0).getChepterlist()
								.get(k-1).isQuizbool()) {
		                    
		                    // Quiz entries here use the four-part id with the quiz HTML view last.
		                    int quizsiz = Global.winobj.appobj.get(0).getChepterlist()
									.get(k-1).getQuizlist().size();
		                    
		                    for (int o = 0; o < quizsiz; o++) {
		                        
		                        int orderno = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getQuizlist().get(o).getOrderno();
		                        int taskid = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getQuizlist().get(o).getTaksid();
		                        String source = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getQuizlist().get(o).getQuizhtmlview();
		                        SearchBean sb2=new SearchBean();
		                        sb2.setTitle( (Global.winobj.appobj.get(0).getChepterlist().get(k-1).getSubtitle()));
		                        sb2.setImage("quiz");
		                        if (gas.isTablet()) {
								sb2.setTargetIntent("com.vellanex.grade12english.newQuiz");
								}else
								{
								sb2.setTargetIntent("com.vellanex.grade12english.newQuiz_slab");	
								}	
								sb2.setId( String.valueOf(k)+"&"+
										String.valueOf(orderno)+"&"+
										String.valueOf(taskid)+"&"+source);
								Global.GlobalSearchList.add(sb2);
		                    }
		                }
		              //Tutorial Chepter 
		                if (Global.winobj.appobj.get(0).getChepterlist()
								.get(k-1).isTutorialbool()) {
		                    
		                    // Tutorial entries here use the four-part id with the tutorial HTML
		                    // view last.
		                    int tutoralsiz = Global.winobj.appobj.get(0).getChepterlist()
									.get(k-1).getTutoriallist().size();
		                    
		                    for (int p = 0; p < tutoralsiz; p++) {
		                        
		                        int orderno = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getTutoriallist().get(p).getOrderno();
		                        int taskid = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getTutoriallist().get(p).getTaksid();
		                        String source = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getTutoriallist().get(p).getTutorialhtmlview();
		                       
		                        SearchBean sb2=new SearchBean();
		                        sb2.setTitle( (Global.winobj.appobj.get(0).getChepterlist().get(k-1).getSubtitle()));
		                        sb2.setImage("tutorial");
		                        if (gas.isTablet()) {
								sb2.setTargetIntent("com.vellanex.grade12english.tutorialActivity");
								}else
								{
								sb2.setTargetIntent("com.vellanex.grade12english.tutorialActivity_slab");	
								}	
								sb2.setId( String.valueOf(k)+"&"+
										String.valueOf(orderno)+"&"+
										String.valueOf(taskid)+"&"+source);
								Global.GlobalSearchList.add(sb2);
		                    }
		                }
		              //Flash card Chepter 
		                if (Global.winobj.appobj.get(0).getChepterlist()
								.get(k-1).isCardbool()) {
		                    
		                    // Flashcard entries here use the four-part id with the flashcard HTML
		                    // view last.
		                    int flashcardsiz = Global.winobj.appobj.get(0).getChepterlist()
									.get(k-1).getFlashcardlist().size();
		                    
		                    for (int q = 0; q < flashcardsiz; q++) {
		                        
		                        int orderno = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getFlashcardlist().get(q).getOrderno();
		                        int taskid = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getFlashcardlist().get(q).getTaksid();
		                        String source = Global.winobj.appobj.get(0).getChepterlist()
										.get(k-1).getFlashcardlist().get(q).getFlashcardhtmlview();
		                       
		                        SearchBean sb2=new SearchBean();
		                        sb2.setTitle( (Global.winobj.appobj.get(0).getChepterlist().get(k-1).getSubtitle()));
		                        sb2.setImage("flashcard");
		                        if (gas.isTablet()) {
								sb2.setTargetIntent("com.vellanex.grade12english.flashcard");
								}else
								{
								sb2.setTargetIntent("com.vellanex.grade12english.flashcard_slab");	
								}	
								sb2.setId( String.valueOf(k)+"&"+
										String.valueOf(orderno)+"&"+
										String.valueOf(taskid)+"&"+source);
								Global.GlobalSearchList.add(sb2);
		                    }
		                }
		      }
   				}
   		}
		} catch (Exception e) {
			// The exception goes to the log with its stack trace before the partly built list is
			// dropped.
			Log.e("GlobalSearchData", "search list build failed", e);
			Global.GlobalSearchList.clear();
		}
    }
	/**
	 * Builds the top level: every channel under the root picked by Global.rootid, each followed by
	 * its subjects.
	 */
	void getDataForGlobalSearchchannel()
	{
		// Exceptions are swallowed without a log and the list is not cleared, so entries added
		// before a failure stay, and because the list is then non-empty later calls skip the
		// build.
		try {
		  		  // Level 1 is recorded even when an existing list of another level is kept.
		  		  Global.searchflag= 1;
		  		  if(Global.GlobalSearchList.size()<=0)
		  		  {
		  			  Log.d("channela size", "channelsize"+Global.rootarray.get(Global.rootid).getRootchannelBeans().size());
		  			// Channels are read fresh from Global.rootarray on every step, so
		  			// Global.rootid must be a valid index or get throws and the build stops.
		  			for(int j=0;j<Global.rootarray.get(Global.rootid).getRootchannelBeans().size();j++)
		  			{
		  				SearchBean sb=new SearchBean();
				        sb.setTitle(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(j).getChannelTitle());
						sb.setImage(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(j).getChannelimage());
						// Channel ids are 0-based, unlike the 1-based module ids: the third
						// channel gets "2".
						sb.setId(String.valueOf(j));
						if (gas.isTablet()) {
						sb.setTargetIntent("com.vellanex.grade12english.goSalesTrainActivity");
						}else
						{
						sb.setTargetIntent("com.vellanex.grade12english.goSalesTrainActivity_slab");	
						}

						Global.GlobalSearchList.add(sb);						             
		  				// Each channel's subjects come straight after it, so the list keeps
		  				// channels grouped with their own subjects.
		  				for (int k = 0; k < Global.rootarray.get(Global.rootid).getRootchannelBeans().get(j).getSubjectlist().size(); k++)
		  				{
		  				  SearchBean sb1=new SearchBean();
						  sb1.setTitle(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(j).getSubjectlist().get(k).getSubjectname());
						  sb1.setImage(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(j).getSubjectlist().get(k).getImagename());
						  // Subject ids join the 0-based channel and subject indexes: the first
						  // subject of the third channel gives "2&0".
						  sb1.setId(String.valueOf(j)+"&"+String.valueOf(k));
						  if (gas.isTablet()) {
							sb1.setTargetIntent("com.vellanex.grade12english.module");
							}else
							{
							sb1.setTargetIntent("com.vellanex.grade12english.module_slab");	
							}
						  Global.GlobalSearchList.add(sb1);
		  				}
		  				
		  			}
		  		  }
		  	  
		} catch (Exception e) {
		}
	}
   /**
    * Builds the middle level: only the subjects of the channel chosen by Global.channelid under
    * root Global.rootid.
    */
   void getDataForGlobalSearchSubject()
   {
   	// As in the channel builder, a failure is swallowed silently and keeps any entries already
   	// added, which blocks later rebuilds until the list is cleared.
   	try {
   		// Level 2 is recorded even when an existing list of another level is kept.
   		Global.searchflag= 2;
   		if(Global.GlobalSearchList.size()<=0)
  		  {
  			
  			// Both Global.rootid and Global.channelid must be valid indexes when this runs; the
  			// channel is looked up again on every step.
  			for (int k = 0; k < Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().size(); k++)
  			{
  			  SearchBean sb1=new SearchBean();
			  Log.d("loop", "loop"+Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().get(k).getSubjectname());
			  sb1.setTitle(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().get(k).getSubjectname());
			  sb1.setImage(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().get(k).getImagename());
			  // The id holds only the 0-based subject index, e.g. "0" for the first subject, so
			  // the channel must still be known from Global.channelid when the entry is opened.
			  sb1.setId(String.valueOf(k));
			  if (gas.isTablet()) {
				sb1.setTargetIntent("com.vellanex.grade12english.module");
				}else
				{
				sb1.setTargetIntent("com.vellanex.grade12english.module_slab");	
				}
			  Global.GlobalSearchList.add(sb1);
  			}
  			// Logs the whole list size, which here equals the channel's subject count because the
  			// list was empty before the loop.
  			Log.d("list size", "list size"+Global.GlobalSearchList.size());
  			
  		  }
   		
			} catch (Exception e) {
		}
   }
	}
